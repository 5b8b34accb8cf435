/*
 * Shows a product's upcoming release options as disabled pill-shaped buttons. These are grouped as
 * physical ("at the box") or digital ("on demand") and as rent or buy. ComingSoonLayout picks the
 * first matching detail and coming-soon entry for each of the four combinations and formats their
 * release dates. It then passes each title and date string to ComingSoonButton. Tablets get two
 * rows of side-by-side buttons, and other screens get a single stacked column.
 */
package app.ui.tdp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.PrimaryText
import app.ui.components.isTablet
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.networking.model.graphql.Product
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Draws one fixed-height pill. RoundedCornerShape(50) rounds by 50 percent, so the 50dp height
 * gives fully round ends. The title sits at the left edge and the info at the right, each 24dp in
 * and drawn at 40 percent alpha. The zero content padding lets those margins alone set the inset.
 */
@Composable
fun ComingSoonButton(
    modifier: Modifier,
    title: String,
    info: String?,
) {
    // Disabled button with a no-op click, used only to show the release info
    Button(
        onClick = {},
        shape = RoundedCornerShape(50),
        enabled = false,
        modifier = modifier.height(50.dp),
        colors = ButtonDefaults.buttonColors(
            disabledBackgroundColor = colorResource(R.color.color_373439)
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Only horizontal links are set, so the title and info share one line pinned to opposite
        // ends. Long texts are not constrained against each other and may overlap.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
        ) {
            val (titleRef, infoRef) = createRefs()

            PrimaryText(
                text = title,
                modifier = Modifier
                    .constrainAs(titleRef) {
                        start.linkTo(parent.start, margin = 24.dp)
                    },
                style = AppColors.titleTextStyle(),
                alpha = 0.4f,
            )
            // A null or empty info string falls back to the generic coming-soon text. For example,
            // info = "" shows the same text as info = null.
            PrimaryText(
                text = if (info.isNullOrEmpty()) stringResource(R.string.coming_soon_info) else info,
                modifier = Modifier
                    .constrainAs(infoRef) {
                        end.linkTo(parent.end, margin = 24.dp)
                    },
                style = AppColors.infoTextStyle(),
                alpha = 0.4f,
            )
        }
    }
}

/**
 * Renders nothing when the product, its titleDetails, or every detail's comingSoon list is null or
 * empty. Otherwise it shows one button per rent/buy option found, with at most four in total.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
fun ComingSoonLayout(
    product: Product?,
) {
    // Details with a null or empty comingSoon list are dropped first, so the lookups below only
    // ever see details that have entries.
    product?.titleDetails?.filter { !it.comingSoon.isNullOrEmpty() }?.let { detailsList ->
        if (detailsList.isNotEmpty()) {
            // Only the first digital detail is used. Any later digital details are ignored even if
            // they carry other purchase types.
            val detailsWithDigital = detailsList.firstOrNull { it.mediumType == TitleDetailsTypes.DIGITAL.value }
            // DVD, BLURAY and FOUR_K count as one physical group, and only the first of them in
            // list order is used. If a DVD detail comes before a FOUR_K detail, the 4K entries are
            // never read.
            val physicalDetail = detailsList.firstOrNull {
                it.mediumType in listOf(
                    TitleDetailsTypes.DVD.value,
                    TitleDetailsTypes.BLURAY.value,
                    TitleDetailsTypes.FOUR_K.value
                )
            }
            // "MMMM d" with the US locale gives a full month name and day without year, e.g.
            // "March 5". Using UTC keeps the shown day from shifting with the device zone. Without
            // it, a date stored as midnight UTC could show the day before in zones behind UTC.
            val sdf = SimpleDateFormat("MMMM d", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            // This is the same generic text ComingSoonButton uses. It stands in for any entry that
            // exists but has no release date.
            val infoString = stringResource(R.string.coming_soon_info)

            // Each of the four lookups takes the first coming-soon entry with the given purchase
            // type. Whether a button appears depends only on the entry being found, not on it
            // having a date. A RENT entry with a null date still shows a button with the generic
            // text.
            val rentOnDemand = detailsWithDigital?.comingSoon?.firstOrNull { it.purchaseType == PurchaseTypeEnum.RENT }
            val rentOnDemandDate = rentOnDemand?.redboxReleaseDate?.let { sdf.format(it) } ?: infoString
            val buyOnDemand = detailsWithDigital?.comingSoon?.firstOrNull { it.purchaseType == PurchaseTypeEnum.BUY }
            val buyOnDemandDate = buyOnDemand?.redboxReleaseDate?.let { sdf.format(it) } ?: infoString
            val rentAtTheBox = physicalDetail?.comingSoon?.firstOrNull { it.purchaseType == PurchaseTypeEnum.RENT }
            val rentAtTheBoxDate = rentAtTheBox?.redboxReleaseDate?.let { sdf.format(it) } ?: infoString
            val buyAtTheBox = physicalDetail?.comingSoon?.firstOrNull { it.purchaseType == PurchaseTypeEnum.BUY }
            val buyAtTheBoxDate = buyAtTheBox?.redboxReleaseDate?.let { sdf.format(it) } ?: infoString

            // The tablet check is read from the current configuration, so a configuration change
            // recomposes into the other layout.
            val configuration = LocalConfiguration.current

            // On tablets, physical options go in the first row and digital options in the second,
            // each row holding rent then buy.
            if (configuration.isTablet) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With both options, two buttons split the row equally. With only one, a
                    // weighted Spacer fills the other half so a lone button keeps half-width,
                    // matching the paired case. With neither, the row is empty.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both checks use the entry objects, not the date strings, because the
                        // strings are never null after the fallback.
                        if (rentAtTheBox != null && buyAtTheBox != null) {
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_rent_at_the_box),
                                info = rentAtTheBoxDate,
                            )
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_buy_at_the_box),
                                info = buyAtTheBoxDate,
                            )
                        } else if (rentAtTheBox != null) {
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_rent_at_the_box),
                                info = rentAtTheBoxDate,
                            )
                            // The Spacer carries no top padding, but being empty it only takes up
                            // width.
                            Spacer(modifier = Modifier.weight(1f))
                        } else if (buyAtTheBox != null) {
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_buy_at_the_box),
                                info = buyAtTheBoxDate,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                    // The digital row mirrors the physical row's case handling: both options, rent
                    // only, buy only, or none.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        if (rentOnDemand != null && buyOnDemand != null) {
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_rent_on_demand),
                                info = rentOnDemandDate,
                            )
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_buy_on_demand),
                                info = buyOnDemandDate,
                            )
                        } else if (rentOnDemand != null) {
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_rent_on_demand),
                                info = rentOnDemandDate,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        } else if (buyOnDemand != null) {
                            ComingSoonButton(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .weight(1f),
                                title = stringResource(R.string.coming_soon_buy_on_demand),
                                info = buyOnDemandDate,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            } else {
                // On non-tablet screens every found option is stacked in a fixed order: rent at
                // the box, buy at the box, rent on demand, buy on demand. Each button is spaced
                // 8dp from the one above.
                Column(Modifier.fillMaxWidth()) {
                    if (rentAtTheBox != null) {
                        ComingSoonButton(
                            modifier = Modifier.padding(top = 8.dp),
                            title = stringResource(R.string.coming_soon_rent_at_the_box),
                            info = rentAtTheBoxDate,
                        )
                    }
                    if (buyAtTheBox != null) {
                        ComingSoonButton(
                            modifier = Modifier.padding(top = 8.dp),
                            title = stringResource(R.string.coming_soon_buy_at_the_box),
                            info = buyAtTheBoxDate,
                        )
                    }
                    if (rentOnDemand != null) {
                        ComingSoonButton(
                            modifier = Modifier.padding(top = 8.dp),
                            title = stringResource(R.string.coming_soon_rent_on_demand),
                            info = rentOnDemandDate,
                        )
                    }
                    // Buy on demand is checked independently like the others. Any subset of the
                    // four can appear, from one button up to all four.
                    if (buyOnDemand != null) {
                        ComingSoonButton(
                            modifier = Modifier.padding(top = 8.dp),
                            title = stringResource(R.string.coming_soon_buy_on_demand),
                            info = buyOnDemandDate,
                        )
                    }
                }
            }
        }
    }
}
