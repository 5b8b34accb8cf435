/*
 * Renders a centered sentence about earning and using points for the product's type and, when a
 * remote flag is on, an info icon that opens the points explainer screen.
 * TvodPerksRedemptionInfoView is the entry point: it shows nothing unless showInfo is true, then
 * reads offersPointRedemptionExperiment to pick one of two layouts. With the flag on, it shows a
 * row with the earn-at-checkout wording and a clickable info image. With the flag off, it shows
 * the members-info wording alone. RedemptionText builds both wordings as one AnnotatedString,
 * mixing the bold spanStyleOne with the normal spanStyleTwo around a type name taken from
 * productType.
 */
package app.ui.tdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import app.remoteconfig.RemoteConfig
import app.ui.theme.AppColors
import java.util.Locale

@Composable
private fun RedemptionText(
    modifier: Modifier,
    productType: ProductTypeEnum,
    isEarnAtCheckout: Boolean = false
) {
    val text = buildAnnotatedString {
        // The three TV values share the TV-show label and BUNDLE has its own label. Every other
        // enum value, including any value added later, falls back to the movie label.
        val typeName = when (productType) {
            ProductTypeEnum.TVSERIES,
            ProductTypeEnum.TVSEASON,
            ProductTypeEnum.TVEPISODE -> stringResource(R.string.tvod_perks_product_type_tv_show)

            ProductTypeEnum.BUNDLE -> stringResource(R.string.tvod_perks_product_type_bundle)
            else -> stringResource(R.string.tvod_perks_product_type_movie)
        }

        val spanStyleOne = SpanStyle(
            color = colorResource(R.color.color_fdba4d),
            fontSize = 14 .sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppColors.fontFamily()
        )
        val spanStyleTwo = SpanStyle(
            color = colorResource(R.color.textColorPrimary),
            fontSize = 14 .sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppColors.fontFamily()
        )

        if (isEarnAtCheckout) {
            // The trailing space keeps the bold phrase from running into the normal sentence that
            // follows, because stringResource adds no separator.
            val earningsPartOne = stringResource(R.string.tvod_perks_earn_and_use_points) + " "
            withStyle(spanStyleOne) {
                append(earningsPartOne)
            }

            // typeName is formatted into the string resource, so the sentence reads, for example,
            // with the bundle label when productType is BUNDLE.
            val earningsPartTwo = stringResource(R.string.tvod_perks_earn_at_checkout, typeName)
            withStyle(spanStyleTwo) {
                append(earningsPartTwo)
            }
        } else {
            val pointsPartOne = stringResource(R.string.tvod_perks_members_info_1) + " "
            // The styles nest. spanStyleOne overrides spanStyleTwo only for the points phrase, and
            // once that inner block ends the style falls back to spanStyleTwo for pointsPartThree.
            withStyle(spanStyleTwo) {
                append(pointsPartOne)

                val pointsPartTwo = stringResource(R.string.tvod_perks_earn_and_use_points)
                withStyle(spanStyleOne) {
                   // The phrase is lowercased because it sits mid-sentence here, while the
                   // checkout wording shows it as written. Locale.US keeps the casing independent
                   // of the device locale. The added space separates it from pointsPartThree.
                   append(pointsPartTwo.lowercase(Locale.US) + " ")
                }

                val pointsPartThree = stringResource(R.string.tvod_perks_members_info_2, typeName)
                append(pointsPartThree)
            }
        }
    }

    // The alpha applies to the whole text on top of the span colors.
    Text(
        text = text,
        modifier = modifier.alpha(0.95f),
        textAlign = TextAlign.Center
    )
}

@Composable
fun TvodPerksRedemptionInfoView(
    modifier: Modifier = Modifier,
    showInfo: Boolean,
    productType: ProductTypeEnum,
    navController: NavController
)  {
    // When showInfo is false nothing is composed, so the remote config read below never runs.
    if (showInfo) {
        // Remote config flag, read once and kept for the lifetime of this composition
        val isRedemptionEnabled = remember { RemoteConfig.getConfigValues().offersPointRedemptionExperiment }

        if (isRedemptionEnabled) {
            Row(
                modifier = modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As the only weighted child, the text may take all the width the icon leaves.
                // fill = false lets it shrink to its content, so SpaceEvenly can spread any
                // leftover space.
                RedemptionText(
                    modifier = Modifier
                        .weight(0.85f, fill = false)
                        .padding(start = 20.dp),
                    productType = productType,
                    isEarnAtCheckout = true
                )

                // clickable comes before padding, so the end padding lies inside the touch area of
                // the icon.
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = stringResource(id = R.string.more_info),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .clickable(
                            onClick = {
                                navController.navigate(R.id.action_global_navigate_to_how_perks_points_work)
                            }
                        )
                        .padding(end = 20.dp)
                )
            }
        } else {
            // The flag-off layout applies the caller's modifier directly with full width and
            // symmetric padding, with no icon.
            RedemptionText(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                productType = productType,
                isEarnAtCheckout = false
            )
        }
    }
}
