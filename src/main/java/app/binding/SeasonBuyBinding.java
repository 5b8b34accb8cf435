/*
 * Binds two text views used to buy a season from an already inflated view. The root is stored as a
 * plain View with no cast, so bind accepts any root type; only a missing child makes it throw, and
 * the message names that child's id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvarel.android.activity.R;

public final class SeasonBuyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView buySeasonText;

    @NonNull
    public final AppCompatTextView buySeasonPriceText;

    private SeasonBuyBinding(@NonNull View rootView, @NonNull AppCompatTextView buySeasonText,
            @NonNull AppCompatTextView buySeasonPriceText) {
        this.rootView = rootView;
        this.buySeasonText = buySeasonText;
        this.buySeasonPriceText = buySeasonPriceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeasonBuyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // text_buy_season is checked first, so it is the one reported when both views are absent.
        missingId: {
            id = R.id.text_buy_season;
            AppCompatTextView buySeasonText = ViewBindings.findChildViewById(rootView, id);
            if (buySeasonText == null) {
                break missingId;
            }

            id = R.id.text_buy_season_price;
            AppCompatTextView buySeasonPriceText = ViewBindings.findChildViewById(rootView, id);
            if (buySeasonPriceText == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as a plain View.
            return new SeasonBuyBinding(rootView, buySeasonText, buySeasonPriceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
