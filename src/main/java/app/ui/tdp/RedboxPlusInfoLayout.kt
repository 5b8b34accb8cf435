/*
 * Shows a Redbox Plus notice with the logo and a label, only when the remote-config feature flag
 * and the caller's showRedboxPlus argument are both true. A second remote-config check picks
 * between a compact one-line row with no button and a fuller layout that stacks the label above a
 * TextButton wired to onClick.
 */
package app.ui.tdp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.remoteconfig.RemoteConfig
import app.ui.components.PrimaryText
import app.ui.theme.AppColors
import com.lanvarel.android.activity.R

@Composable
fun RedboxPlusInfoLayout(
  modifier: Modifier = Modifier,
  showRedboxPlus: Boolean? = null,
  onClick: () -> Unit,
) {
  // Both values are compared with == true, so a null flag or the default null showRedboxPlus
  // renders nothing at all.
  if (RemoteConfig.getConfigValues().redboxPlus.isEnabled == true && showRedboxPlus == true) {
    if (RemoteConfig.getConfigValues().useCompactRedboxPlusInfo()) {
      // Compact variant: logo and label on one centered line, no button
      Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
      ) {
        Image(
          painter = painterResource(id = R.drawable.ic_redbox_plus_logo),
          contentDescription = null
        )
        PrimaryText(
          text = stringResource(id = R.string.this_is_redbox_plus_movie),
          modifier = Modifier.padding(start = 12.dp),
          color = AppColors.redboxPlusInfoColor()
        )
      }
    } else {
      // The outer Row centers the inner Start-aligned Row, so the logo and text column stay
      // together as one block in the middle.
      Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
      ) {
        Row(
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start
        ) {
          Image(
            painter = painterResource(id = R.drawable.ic_redbox_plus_logo),
            contentDescription = null,
            modifier = Modifier
              .padding(top = 4.dp, end = 8.dp)
          )
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            PrimaryText(
              text = stringResource(id = R.string.this_is_redbox_plus_movie),
              color = AppColors.redboxPlusInfoColor()
            )
            // onClick reaches the UI only here, and the compact variant never calls it. The -8dp
            // offset and zero content padding pull the button up against the label.
            TextButton(
              onClick = onClick,
              modifier = Modifier.offset(y = (-8).dp),
              contentPadding = PaddingValues(0.dp),
              content = PlusInfoSingletons.lambda
            )
          }
        }
      }
    }
  }
}
