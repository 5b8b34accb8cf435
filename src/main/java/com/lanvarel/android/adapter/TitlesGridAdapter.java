/*
 * Fills a grid with title cells, each showing a name, a thumbnail, up to two format labels, a
 * multi-disc mark for games and an overflow menu. It builds on TitlesBaseAdapter, taking its list,
 * search, touch animation and format labels from there. getView inflates a cell once, keeps its
 * views in a TitlesViewHolder stored as the view's tag, and rebinds that holder whenever the view
 * is reused. The menu may wait for a background log-in before opening, and image fade-in can be
 * turned off through the constructor.
 */
package com.lanvarel.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.activity.RBBaseActivity;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.model.IDrawableUnrolledTitle;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.TitleUnroller;
import com.lanvarel.android.model.Titles;
import com.lanvarel.android.model.Whiteboard;
import com.lanvarel.android.utils.OverflowMenuHelper;
import com.lanvarel.android.utils.PersistentLogInUtils;
import com.lanvarel.android.view.AspectCacheableImageView;
import com.lanvarel.android.view.RBPopupMenu;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class TitlesGridAdapter extends TitlesBaseAdapter implements Filterable
{
   private final RBBaseActivity mActivity;
   /**
    * When false, thumbnails appear without Picasso's fade. The two-argument constructor leaves it
    * true.
    */
   private boolean mFadeInImages;

   public TitlesGridAdapter(FragmentActivity activity, AbsListView aLv)
   {
      super(activity, aLv);
      // Throws ClassCastException unless the activity is an RBBaseActivity, whose progress dialog
      // the menu needs.
      mActivity = (RBBaseActivity) activity;
      mFadeInImages = true;
   }

   public TitlesGridAdapter(FragmentActivity activity, AbsListView aLv, boolean fadeInImages)
   {
      super(activity, aLv);
      mActivity = (RBBaseActivity) activity;
      mFadeInImages = fadeInImages;
   }

   /*
    * (non-Javadoc)
    *
    * @see android.widget.Adapter#getView(int, android.view.View,
    * android.view.ViewGroup)
    */
   @SuppressLint({"NewApi", "InflateParams"})
   @Override
   public View getView(final int position, View convertView, ViewGroup parent)
   {
      View view = null;
      
      // With no titles this returns null rather than a view.
      if (getCount() > 0)
      {
         TitlesViewHolder holder;
         final Title title = getTitleAt(position);

         if (convertView == null)
         {
            // Inflating with a null parent means the root's layout params from the layout file are
            // not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.titles_grid_view_item, null);
            holder = new TitlesViewHolder();
            holder.movieThumbnail = (AspectCacheableImageView) convertView.findViewById(R.id.movie_thumbnail_image);
            holder.productTitle = (TextView) convertView.findViewById(R.id.title_name);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.movie_thumbnail_more_button);
            holder.mdvFlag = (ImageView) convertView.findViewById(R.id.title_mdv_indicator);
            // Set only when inflating, so the touch animation stays with the view across reuse.
            // animateTouch later reads the holder from the tag set below.
            convertView.setOnTouchListener(new View.OnTouchListener()
            {
               @SuppressLint("ClickableViewAccessibility")
               @Override
               public boolean onTouch(View v, MotionEvent event)
               {
                  return animateTouch(v, event);
               }
            });
            convertView.setTag(holder);
         }
         else
         {
            // A reused view brings its holder from the tag, so findViewById runs only on
            // inflation, apart from the format views below.
            holder = (TitlesViewHolder) convertView.getTag();
         }

         // Refreshed on every bind, since the delayed selection in animateTouch reads holder.title
         // after the finger lifts.
         holder.title = title;
         holder.productTitle.setText(title.getName());

         final TitlesViewHolder finalHolder = holder;

         // Overflow menu with items for each physical format
         holder.moreButton.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               // The one callback is passed twice, so the dialog closes and the menu opens
               // whichever way the log-in attempt reports back.
               if (!Whiteboard.getInstance().isLoggedIn() && PersistentLogInUtils.persistentLoginIsDoable())
               {
                  mActivity.showProgressDialog(mActivity.getString(R.string.authenticating));
                  AsyncCallback callback = new AsyncCallback()
                  {
                     @Override
                     public void onComplete(Object result)
                     {
                        mActivity.removeProgressDialog();
                        internalBuildContextMenu();
                     }
                  };

                  PersistentLogInUtils.attemptBackgroundLogIn(callback, callback);
               }
               else
               {
                  internalBuildContextMenu();
               }
            }

            private void internalBuildContextMenu()
            {
               finalHolder.moreButton.setImageResource(R.drawable.box_art_overflow_selected);
               // This will let us call over-ridden methods (i.e. is
               // isRegularOrExtendedComingSoon)
               ITitleUnroller untappedTitle = new TitleUnroller(title);

               Context context = finalHolder.moreButton.getContext();
               RBPopupMenu menu = new RBPopupMenu(context, finalHolder.moreButton);
               Resources res = context.getResources();
               // Order counter. The format helpers each return the order they leave off at, and
               // the wish list or reminder item and See details follow it.
               int position = -1;

               IDrawableUnrolledTitle physicalPrimary = untappedTitle.getPhysicalPrimary();
               IDrawableUnrolledTitle physicalSecondary = untappedTitle.getPhysicalSecondary();

               // Dynamically building the menu depending on Type of Title
               int id;
               int stringId;

               // RegularOrExtendedComingSoon items show reminders.
               // All others show Rent/Buy/Wishlist
               if (untappedTitle.isRegularOrExtendedComingSoon())
               {
                  if (untappedTitle.eitherPhysicalFormatIsInWishlistOrComingSoonNotify())
                  {
                     id = 700;
                     stringId = R.string.menu_cancel_reminder;
                  }
                  else
                  {
                     id = 600;
                     stringId = R.string.menu_remind_me;
                  }
               }
               else
               {
                  position = OverflowMenuHelper.addSecondaryMenuItem(physicalSecondary, menu, position, res, false);
                  position = OverflowMenuHelper.addPrimaryMenuItem(physicalPrimary, menu, position, res, false);

                  if (untappedTitle.eitherPhysicalFormatIsInWishlist())
                  {
                     id = 500;
                     stringId = R.string.menu_remove_from_wish_list;
                  }
                  else
                  {
                     id = 400;
                     stringId = R.string.menu_add_to_wish_list;
                  }
               }

               position++;
               menu.add(Menu.NONE, id, position, stringId);

               position++;
               menu.add(Menu.NONE, 800, position, R.string.menu_see_details);

               menu.setOnDismissListener(OverflowMenuHelper.createDismissListener(finalHolder.moreButton, R.drawable.box_art_overflow_deselected));
               menu.setOnMenuItemClickListener(OverflowMenuHelper.createMenuListener(mHandler, mCallbacks, untappedTitle));
               menu.show();
            }
         });

         holder.movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);
         // Format views are looked up on each bind rather than stored at inflation.
         holder.primaryFormat = (TextView) convertView.findViewById(R.id.title_format_primary);
         holder.secondaryFormat = (TextView) convertView.findViewById(R.id.title_format_secondary);

         // getFormatStrings always returns two entries, so get(0) and get(1) are in range. An
         // entry is null only when a format name was itself null.
         List<String> formats = getFormatStrings(title);

         if (formats.get(0) == null)
         {
            holder.primaryFormat.setText("");
         }
         else
         {
            holder.primaryFormat.setText(formats.get(0).toString());
         }

         if (formats.get(1) == null)
         {
            holder.secondaryFormat.setText("");
         }
         else
         {
            holder.secondaryFormat.setText(formats.get(1).toString());
         }

         int defaultImageId;

         if (title.isGame())
         {
            defaultImageId = R.drawable.place_holder_games;
            if (title.isMultiDisc())
            {
               // Show only if it is a multi disc
               holder.mdvFlag.setVisibility(View.VISIBLE);
            }
            else // Just in case the view was reused and the view was used by a
                 // title that was
            {// multi disc
               holder.mdvFlag.setVisibility(View.GONE);
            }

               
         }

         else
         // Movies
         {
            defaultImageId = R.drawable.place_holder_movies;
            // Movies never show the multi-disc mark; this also hides one left over from a reused
            // game cell.
            holder.mdvFlag.setVisibility(View.GONE);
            // Show if we have two or more physical formats
            holder.secondaryFormat.setVisibility(title.hasMultiplePhysicalFormats() ? View.VISIBLE : View.GONE);
         }

         // The placeholder shows while loading and stays if loading fails.
         RequestCreator creator = Picasso.with(convertView.getContext()).load(title.getThumbImagePath()).placeholder(defaultImageId).error(defaultImageId);

         // The fade is skipped only when the constructor asked for it.
         if (!mFadeInImages)
         {

            creator.noFade();

         }

         creator.into(holder.movieThumbnail);
         view = convertView;
      }

      return view;
   }

   /**
    * Searches the current, possibly search-narrowed, list for titleId and returns its index plus
    * one; for example, the third title gives 3. Returns -1 when no title matches.
    */
   public int getPositionForTitleId(int titleId)
   {
      int position = 0;
      
      Titles adapterTitles = getTitles();

      for (Title t : adapterTitles)
      {
         if (t.getId() == titleId)
         {
            return position+1;
         }
         position++;
      }

      return -1;
   }
}
