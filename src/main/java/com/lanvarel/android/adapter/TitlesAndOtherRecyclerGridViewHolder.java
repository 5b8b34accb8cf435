/*
 * Wraps one grid cell and delegates to an inner holder chosen by view type: a title, a primary
 * collection, a generic collections banner or a games banner. The constructor has the inner holder
 * find its child views once; each later bind only fills data and listeners. Every clickable cell
 * uses the same touch pattern: it shrinks on press, grows back on release or cancel, and runs its
 * action 200 ms after release. Title cells load box art with Picasso and compute their format
 * lines from store stock and the filter model. Their overflow button may first try a background
 * login before building a popup menu.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.activity.PurchaseGamesActivity;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.filter.FilterModel;
import com.lanvarel.android.model.IDrawableUnrolledTitle;
import com.lanvarel.android.model.IProductCollection;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.IUnrolledTitle;
import com.lanvarel.android.model.Store;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.OverflowMenuHelper;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.utils.RBLogger;
import com.lanvarel.android.utils.Util;
import com.lanvarel.android.view.RBPopupMenu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TitlesAndOtherRecyclerGridViewHolder extends RecyclerView.ViewHolder
{
  /**
   * The view type the adapter created this holder for; it decides which inner holder is used.
   */
  private final int mViewType;

  /**
   * Chosen once in the constructor; it stays null for an unrecognised type, which is only logged.
   */
  private final BaseHolder mHolder;

  public TitlesAndOtherRecyclerGridViewHolder(final View layoutView, final int type)
  {
    super(layoutView);
    mViewType = type;
    switch(mViewType) {
      case 1: // Items
        mHolder = new TitleHolder();
        break;

      case 2: // Collections
        mHolder = new PrimaryCollectionHolder();
        break;

      case 3: // Generic Collections Banner
        mHolder = new GenericCollectionsHolder();
        break;

      case 4: // Games Collections Banner
        mHolder = new GamesBannerHolder();
        break;

      default:
        RBLogger.e(this, "Unhandled view type: " + mViewType + "found creating TitlesAndOtherRecyclerGridViewHolder!");
        mHolder = null;
        break;
    }
    if (mHolder != null) {
      // Child views are looked up once per inflated layout, so each bind only sets content.
      mHolder.bindControls(layoutView);
    }
  }

  public int getViewType()
  {
    return mViewType;
  }

  /**
   * Forwards to the inner holder; what data must be depends on the view type (Title,
   * IProductCollection, or unused).
   */
  public void bindData(final Object data, final RBBaseActivity activity, final TitleEventsHandler handler, final TitleEventsHandler.TitleEventsCallbacks callbacks, final FilterModel filterModel)
  {
    mHolder.bindData(data, activity, handler, callbacks, filterModel);
  }

  /**
   * bindControls runs once when the holder is built, and bindData runs on every bind with the
   * entry's payload and the adapter's shared objects.
   */
  public abstract class BaseHolder
  {
    public abstract void bindControls(final View layoutView);

    public abstract void bindData(Object data, final RBBaseActivity activity, final TitleEventsHandler handler, final TitleEventsHandler.TitleEventsCallbacks callbacks, final FilterModel filterModel);
  }

  /**
   * Banner cell with no data of its own; tapping anywhere opens the collections screen.
   */
  private class GenericCollectionsHolder extends BaseHolder
  {
    private View mLayoutView;

    @Override
    public void bindControls(final View layoutView)
    {
      mLayoutView = layoutView;
    }

    @Override
    public void bindData(final Object unused, final RBBaseActivity activity, final TitleEventsHandler handler, final TitleEventsHandler.TitleEventsCallbacks callbacks, final FilterModel filterModel)
    {
      // Whole view is clickable, just one target
      mLayoutView.setOnTouchListener(new View.OnTouchListener()
      {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(final View v, final MotionEvent event)
        {
          boolean result = false;

          // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view, while
          // ACTION_UP returns false after scheduling the action.
          switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              v.startAnimation(Util.shrinkAnimation);
              result = true;
              break;

            case MotionEvent.ACTION_UP:
              v.startAnimation(Util.growAnimation);
              // The 200 ms delay lets the grow animation play before the new screen starts.
              ViewCompat.postOnAnimationDelayed(v, new Runnable() {
                @Override
                public void run()
                {
                  Util.launchCollectionsActivity(mLayoutView.getContext());
                }
              }, 200L);
              break;

            case MotionEvent.ACTION_CANCEL:
              v.startAnimation(Util.growAnimation);
              break;

            default:
              result = true;
              break;
          }

          return result;
        }
      });
    }
  }

  /**
   * Shows one IProductCollection as three stacked thumbnails with its name and legal text; a null
   * collection hides the cell.
   */
  private class PrimaryCollectionHolder extends BaseHolder
  {
    private View mLayoutView;

    private ImageView mBack;
    private ImageView mMiddle;
    private ImageView mFront;
    private TextView  mName;
    private TextView  mLegal;

    @Override
    public void bindControls(View layoutView)
    {
      mLayoutView = layoutView;
      mBack = (ImageView)layoutView.findViewById(R.id.collection_thumbnail_back);
      mMiddle = (ImageView)layoutView.findViewById(R.id.collection_thumbnail_middle);
      mFront = (ImageView)layoutView.findViewById(R.id.collection_thumbnail_front);
      mName = (TextView)layoutView.findViewById(R.id.collection_name);
      mLegal = (TextView)layoutView.findViewById(R.id.collection_legal);
    }

    @Override
    public void bindData(final Object data, final RBBaseActivity notUsed, final TitleEventsHandler handler, final TitleEventsHandler.TitleEventsCallbacks callbacks, final FilterModel filterModel)
    {
      final IProductCollection collection = (IProductCollection)data;
      if (collection == null) {
        mLayoutView.setVisibility(View.GONE);
      }
      else {
        mName.setText(collection.getName());
        mLegal.setText(collection.getLegal());

        // The back, middle and front image views are filled from the collection's thumbnail paths.
        Util.fillCollectionThumbnail(collection.getThumbImagePaths(), mLayoutView.getContext(),
            mBack, mMiddle, mFront);

        // Whole view is clickable, just one target
        mLayoutView.setOnTouchListener(new View.OnTouchListener()
        {
          @SuppressLint("ClickableViewAccessibility")
          @Override
          public boolean onTouch(final View v, final MotionEvent event)
          {
            boolean result = false;

            switch (event.getAction()) {
              case MotionEvent.ACTION_DOWN:
                v.startAnimation(Util.shrinkAnimation);
                result = true;
                break;

              case MotionEvent.ACTION_UP:
                v.startAnimation(Util.growAnimation);
                ViewCompat.postOnAnimationDelayed(v, new Runnable() {
                  @SuppressLint("NewApi")
                  @Override
                  public void run()
                  {
                    // Opens the items screen for the collection captured at bind time.
                    Util.launchCollectionItemsActivity(mLayoutView.getContext(), collection);
                  }
                }, 200L);
                break;

              case MotionEvent.ACTION_CANCEL:
                v.startAnimation(Util.growAnimation);
                break;

              default:
                result = true;
                break;
            }

            return result;
          }
        });
      }
    }

    @Override
    public void finalize() {
    }
  }

  /**
   * Title cell: box art, name, up to two format lines, a multi-disc marker, an overflow menu
   * button, and a tap that selects the title.
   */
  private class TitleHolder extends BaseHolder
  {
    private View mLayoutView;

    private ImageView mMoreButton;
    private ImageView mMovieThumbnail;
    private TextView  mProductTitle;
    private TextView mPrimaryFormat;
    private TextView mSecondaryFormat;
    private ImageView mMdvFlag;

    @Override
    public void bindControls(View layoutView)
    {
      mLayoutView = layoutView;
      mMovieThumbnail = (ImageView)layoutView.findViewById(R.id.movie_thumbnail_image);
      mProductTitle = (TextView)layoutView.findViewById(R.id.title_name);
      mPrimaryFormat = (TextView)layoutView.findViewById(R.id.title_format_primary);
      mSecondaryFormat = (TextView)layoutView.findViewById(R.id.title_format_secondary);
      mMdvFlag = (ImageView)layoutView.findViewById(R.id.title_mdv_indicator);
      mMoreButton = (ImageView) layoutView.findViewById(R.id.movie_thumbnail_more_button);
    }

    @Override
    public void bindData(final Object data, final RBBaseActivity activity, final TitleEventsHandler handler, final TitleEventsHandler.TitleEventsCallbacks callbacks, final FilterModel filterModel)
    {
      final Title title = (Title)data;
      // Games and movies get different placeholders, used both while loading and on load failure.
      final int placeHolder = title.isGame() ? R.drawable.place_holder_games : R.drawable.place_holder_movies;
      // The old image is cleared first because the view is recycled and would otherwise show the
      // previous title's art until the new one loads.
      mMovieThumbnail.setImageDrawable(null);
      mMovieThumbnail.setBackgroundResource(R.drawable.bg_dvd);
      Picasso.with(mLayoutView.getContext())
        .load(title.getThumbImagePath())
        .placeholder(placeHolder)
        .error(placeHolder)
        .into(mMovieThumbnail);
      mProductTitle.setText(title.getName());
      // Fill the primary and secondary format lines
      setFormatLine(title, filterModel);

      mMoreButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(final View view)
        {
          // When the user is signed out but a persistent login is possible, a background login is
          // tried under a progress dialog; the same callback handles success and failure, so the
          // menu opens either way.
          if (!Whiteboard.getInstance().isLoggedIn() && PersistentLogInUtils.persistentLoginIsDoable()) {
            activity.showProgressDialog(activity.getString(R.string.authenticating));
            AsyncCallback successAndFail = new AsyncCallback() {
              @Override
              public void onComplete(Object result)
              {
                activity.removeProgressDialog();
                internalBuildContextMenu();
              }
            };
            PersistentLogInUtils.attemptBackgroundLogIn(successAndFail, successAndFail);
          }
          else {
            internalBuildContextMenu();
          }
        }

        // Item order: coming-soon titles get only a reminder item; other titles get the format
        // items, then a wishlist item. "See details" is always last.
        private void internalBuildContextMenu()
        {
          mMoreButton.setImageResource(R.drawable.box_art_overflow_selected);
          final ITitleUnroller unroller = new TitleUnroller(title);
          final Context context = mMoreButton.getContext();
          final RBPopupMenu menu = new RBPopupMenu(context, mMoreButton);
          final Resources resources = context.getResources();
          // Starts at -1 so that, when the helpers add nothing, the first incremented order is 0
          // (reminder at 0, details at 1).
          int currentPos = -1;
          final IDrawableUnrolledTitle primary = unroller.getPhysicalPrimary();
          final IDrawableUnrolledTitle secondary = unroller.getPhysicalSecondary();
          final int actionsGroupId;
          final int menuTextId;

          if (unroller.isRegularOrExtendedComingSoon()) {
            if (unroller.eitherPhysicalFormatIsInWishlistOrComingSoonNotify()) {
              // The item id picks the action that the menu listener from OverflowMenuHelper runs
              // for this title.
              actionsGroupId = 700;
              menuTextId = R.string.menu_cancel_reminder;
            }
            else {
              actionsGroupId = 600;
              menuTextId = R.string.menu_remind_me;
            }
          }
          else {
            // The helpers take the current order and their result replaces it, so the items that
            // follow are placed after any format items they added.
            currentPos = OverflowMenuHelper.addSecondaryMenuItem(secondary, menu, currentPos, resources, false);
            currentPos = OverflowMenuHelper.addPrimaryMenuItem(primary, menu, currentPos, resources, false);
            if (unroller.eitherPhysicalFormatIsInWishlist()) {
              actionsGroupId = 500;
              menuTextId = R.string.menu_remove_from_wish_list;
            }
            else {
              actionsGroupId = 400;
              menuTextId = R.string.menu_add_to_wish_list;
            }
          }

          // Remind me or remove/add to wishlist follows the format items
          ++currentPos;
          menu.add(0, actionsGroupId, currentPos, menuTextId);

          // Last in all cases
          ++currentPos;
          menu.add(0, 800, currentPos, R.string.menu_see_details);
          // The button shows its selected icon while the menu is open, and the dismiss listener
          // switches it back.
          menu.setOnDismissListener(
              OverflowMenuHelper.createDismissListener(
                  mMoreButton,
                  R.drawable.box_art_overflow_deselected
              )
          );

          menu.setOnMenuItemClickListener(OverflowMenuHelper.createMenuListener(handler, callbacks, unroller));

          menu.show();
        }
      });

      // Whole view is clickable, just one target
      mLayoutView.setOnTouchListener(new View.OnTouchListener()
      {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(final View v, final MotionEvent event)
        {
          boolean result = false;

          switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
              v.startAnimation(Util.shrinkAnimation);
              result = true;
              break;

            case MotionEvent.ACTION_UP:
              v.startAnimation(Util.growAnimation);
              ViewCompat.postOnAnimationDelayed(v, new Runnable() {
                @Override
                public void run()
                {
                  // Selection is reported only when a handler was set; each tap wraps the title in
                  // a new TitleUnroller.
                  if (handler != null) {
                    handler.onItemSelected(new TitleUnroller(title));
                  }
                }
              }, 200L);
              break;

            case MotionEvent.ACTION_CANCEL:
              v.startAnimation(Util.growAnimation);
              break;

            default:
              result = true;
              break;
          }

          return result;
        }
      });
    }

    /**
     * Decides which format names fill the two lines. Coming-soon titles keep both formats whatever
     * the store stock. Otherwise, with an enabled store, a format is kept only if the store stocks
     * its product. A non-empty filter then also drops formats not in it. For example, if the store
     * lacks the secondary and the filter holds only the primary's format, the first line shows the
     * primary name and the second line stays hidden.
     */
    private void setFormatLine(final Title title, final FilterModel filterModel)
    {
      final List<String> formatStrings = new ArrayList<>();
      boolean isPrimaryFormatProduct = true;
      boolean isSecondaryFormatProduct = true;
      final ITitleUnroller unroller = new TitleUnroller(title);
      final IUnrolledTitle primary = unroller.getPhysicalPrimary();
      final IUnrolledTitle secondary = unroller.getPhysicalSecondary();

      final Store store = Whiteboard.getInstance().getSelectedStore();
      // At a location and is regular date, check the store's available formats. Coming soon
      // titles are *never* affected by store inventory
      if (title.isRegularOrExtendedComingSoon()) {
        // Note we always put the primary format name as the first, and the secondary
        // format as the second - if there is a second - in the list
        buildFormatStringsFromFlags(
            true,
            true,
            formatStrings,
            title.getPhysicalPrimaryFormatName(),
            title.getPhysicalSecondaryFormatName()
        );
      }
      else if ((store != null) && store.isEnabled() && !title.isRegularOrExtendedComingSoon()) {
        // Both flags start true, so after this each one just records whether the store stocks that
        // product.
        isPrimaryFormatProduct &= store.isProductAvailable(primary.getId());
        isSecondaryFormatProduct &= store.isProductAvailable(secondary.getId());
        buildFormatStringsFromFlags(
            isPrimaryFormatProduct,
            isSecondaryFormatProduct,
            formatStrings,
            primary.getFormatName(),
            secondary.getFormatName()
        );
      }
      else {
        // Note we always put the primary format name as the first, and the secondary
        // format as the second - if there is a second - in the list
        buildFormatStringsFromFlags(
            isPrimaryFormatProduct,
            isSecondaryFormatProduct,
            formatStrings,
            title.getPhysicalPrimaryFormatName(),
            title.getPhysicalSecondaryFormatName()
        );
      }
      // Filter model was set and there are filter formats are set. In this case we need to
      // check that each format is a match *AND AS WELL AS* the formats themselves are sync'ed
      // with the store inventory so both checks need to be done separately
      if ((filterModel != null) && filterModel.isNotUnknown()) {
        final List<Integer> filterFormats = filterModel.getFormats();
        if (filterFormats.size() > 0) {
          // The flags carry over from the store step, so a format must pass both the stock check
          // and the filter to be shown.
          isPrimaryFormatProduct &= filterFormats.contains(primary.getFormatId());
          isSecondaryFormatProduct &= filterFormats.contains(secondary.getFormatId());
          buildFormatStringsFromFlags(
              isPrimaryFormatProduct,
              isSecondaryFormatProduct,
              formatStrings,
              primary.getFormatName(),
              secondary.getFormatName()
          );
        }
      }

      // Always hide the second line unless there is a second format
      mSecondaryFormat.setVisibility(View.GONE);
      mSecondaryFormat.setText("");

      // Display primary after potential processing above
      mPrimaryFormat.setText(formatStrings.get(0));
      // If there is a secondary then display it after potential processing above
      if (!"".equals(formatStrings.get(1))) {
        mSecondaryFormat.setVisibility(View.VISIBLE);
        mSecondaryFormat.setText(formatStrings.get(1));
      }

      mMdvFlag.setVisibility(title.isMultiDisc()? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the list and always refills it with two strings, moving a lone secondary format up to
     * the first line; for example, (false, true, "A", "B") gives ["B", ""].
     */
    private void buildFormatStringsFromFlags(final boolean firstFormat, final boolean secondFormat, final List<String> formatStrings, final String primaryFormat, final String secondaryFormat)
    {
      // Make sure both items are present, even if empty ("")
      formatStrings.clear();
      if (firstFormat && secondFormat) {
        // Both formats, the primary gets the top line
        formatStrings.add(primaryFormat);
        formatStrings.add(secondaryFormat);
      }
      else if (firstFormat) {
        // First format only, primary line is format, secondary line
        // is hidden
        formatStrings.add(primaryFormat);
        formatStrings.add("");
      }
      else if (secondFormat) {
        // Second format, primary line is format, secondary line is
        // hidden
        formatStrings.add(secondaryFormat);
        formatStrings.add("");
      }
      else {
        // No formats, both lines hidden
        formatStrings.add("");
        formatStrings.add("");
      }
    }
  }

  /**
   * Games banner that ignores its data: it shows art from the first sellable games and opens the
   * games purchase screen when clicked.
   */
  private class GamesBannerHolder extends BaseHolder
  {
    private View mLayoutView;
    ImageView mPrimaryImage;
    ImageView mSecondaryImage;
    ImageView mTertiaryImage;
    TextView mBannerText;
    ArrayList<String> mTargets;

    @Override
    public void bindControls(final View layoutView)
    {
      mLayoutView = layoutView;
      mPrimaryImage = (ImageView)layoutView.findViewById(R.id.collection_thumbnail_front);
      mSecondaryImage = (ImageView)layoutView.findViewById(R.id.collection_thumbnail_middle);
      mTertiaryImage = (ImageView)layoutView.findViewById(R.id.collection_thumbnail_back);
      mBannerText = (TextView)layoutView.findViewById(R.id.prg_header_headline_textview);
    }

    @Override
    public void bindData(final Object unused, final RBBaseActivity activity, final TitleEventsHandler handler, final TitleEventsHandler.TitleEventsCallbacks callbacks, final FilterModel filterModel)
    {
      final Titles allGames = Whiteboard.getInstance().getAllTitles()
          .getAllSellableGames();

      final List<String> imagePaths = new ArrayList<String>();
      for (final Title t : allGames) {
        // Stops after three paths, one for each image view; fewer games give fewer paths.
        if (imagePaths.size() == 3) {
          break;
        }

        imagePaths.add(t.getThumbImagePath());
      }
      // The views are passed as back, middle, front, so the first game's art goes to the view
      // found by the front thumbnail id.
      Util.fillGamesCollectionThumbnail(imagePaths, mLayoutView.getContext(),
          mTertiaryImage, mSecondaryImage,
          mPrimaryImage);

      // The bold lead-in and the message are combined as HTML and rendered with Html.fromHtml.
      final String gamesString =
          "<b>" + activity.getString(R.string.prg_own_it) + "</b> ";

      String purchaseMessageGames = activity.getString(R.string.prg_getgames);

      mBannerText.setText(Html.fromHtml(gamesString + purchaseMessageGames));
      // Unlike the other cells, this banner uses a plain click listener with no press animation or
      // delay.
      mLayoutView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(final View v)
        {
          Intent i = new Intent(activity,
              PurchaseGamesActivity.class);
          activity.startActivity(i);
        }
      });
    }
  }
}
