/*
 * Binds titles to RecyclerView rows whose views a subclass builds in getView, and keeps those rows
 * in step with each new list. onBindViewHolder sets the name, an overflow menu that may first try
 * a background log-in, a Picasso thumbnail, and a tap that sends the title to the handler.
 * setTitles works out which titles were removed, added and moved compared with the list it holds,
 * and reports each change with its own notify call so the view can animate single rows. A null
 * list clears everything with one full refresh.
 */
package com.lanvarel.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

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
import com.lanvarel.android.view.RBPopupMenu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public abstract class TitlesBaseRecyclerAdapter extends RecyclerView.Adapter<TitlesRecyclerViewHolder>
{
   /**
    * Starts null and is created empty by the first setTitles call; getItemCount reports 0 until
    * then.
    */
   private Titles                     mTitles;
   private final RBBaseActivity       mActivity;
   private TitleEventsHandler         mHandler;
   private TitleEventsHandler.TitleEventsCallbacks       mCallbacks;

   public TitlesBaseRecyclerAdapter(FragmentActivity activity, TitleEventsHandler handler, TitleEventsHandler.TitleEventsCallbacks callbacks)
   {
      // The activity must be an RBBaseActivity, whose progress dialog is shown during a background
      // log-in. Any other FragmentActivity throws ClassCastException here.
      mActivity = (RBBaseActivity) activity;
      mHandler = handler;
      mCallbacks = callbacks;
   }
   /**
    * {@inheritDoc}
    */
   @Override
   public int getItemCount()
   {
      return mTitles == null ? 0 : mTitles.size();
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onBindViewHolder(TitlesRecyclerViewHolder vh, int position)
   {
      final Title title;
      final TitlesRecyclerViewHolder holder = vh;
      
      // A position past the end binds a null title instead of throwing.
      if(mTitles.size() > position)
      {
         title = mTitles.get(position);
      }
      else
      {
         title = null;
      }
      
      // With a null title and a name view present, placeholder text is shown and the rest of
      // binding is skipped.
      if(title == null && vh.productTitle != null)
      {
         vh.productTitle.setText("NULL TITLE");
         return;
      }
      else
      {
         if(vh.productTitle!= null)
         {
            vh.productTitle.setText(title.getName());   
         }
      }
      
      // The listener is set on every bind, so a recycled holder's button always acts on the title
      // now bound.
      vh.moreButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {  
            // When not logged in but a stored log-in can be tried, the menu waits for that
            // attempt. The same callback is passed twice, so the dialog is removed and the menu
            // built whichever one the call invokes.
            if(!Whiteboard.getInstance().isLoggedIn() && PersistentLogInUtils.persistentLoginIsDoable())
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
             // The selected art shows while the menu is open; the dismiss listener set below
             // restores the deselected art.
             holder.moreButton.setImageResource(R.drawable.box_art_overflow_selected);
             
             //This will let us call over-ridden methods (i.e. is isRegularOrExtendedComingSoon)
             ITitleUnroller unroller = new TitleUnroller(title);

             Context context = holder.moreButton.getContext();
             RBPopupMenu menu = new RBPopupMenu(context, holder.moreButton);
             Resources res = context.getResources();
             // Menu order counter. It starts at -1, and each format helper returns the order it
             // leaves off at, which feeds the next item.
             int position = -1;

            IDrawableUnrolledTitle physicalPrimary   = unroller.getPhysicalPrimary();
            IDrawableUnrolledTitle physicalSecondary = unroller.getPhysicalSecondary();
             
             //Dynamically building the menu depending on Type of Title
             int id;
             int stringId;
             
             //RegularOrExtendedComingSoon items show reminders.
             //All others show Rent/Buy/Wishlist
             if (unroller.isRegularOrExtendedComingSoon())
             {
               // A coming-soon title adds no format items, so its reminder item gets order 0 and
               // See details gets order 1.
               if (unroller.eitherPhysicalFormatIsInWishlistOrComingSoonNotify())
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
                // The secondary helper runs first, and the order it returns is passed to the
                // primary helper.
                position = OverflowMenuHelper.addSecondaryMenuItem(physicalSecondary, 
                                                                   menu, 
                                                                   position, 
                                                                   res, 
                                                                   false);
                position = OverflowMenuHelper.addPrimaryMenuItem(physicalPrimary, 
                                                                 menu, 
                                                                 position, 
                                                                 res, 
                                                                 false);
                
                if (unroller.eitherPhysicalFormatIsInWishlist())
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
             menu.add(Menu.NONE, 
                      id, 
                      position, 
                      stringId);

             // See details always comes last, after the reminder or wish list item.
             position++;
             menu.add(Menu.NONE, 
                      800, 
                      position, 
                      R.string.menu_see_details);
            
            menu.setOnDismissListener(OverflowMenuHelper.createDismissListener(holder.moreButton, R.drawable.box_art_overflow_deselected));
            // The listener gets the unroller built here, so menu actions work on this row's title.
            menu.setOnMenuItemClickListener(OverflowMenuHelper.createMenuListener(mHandler, mCallbacks, unroller));
             menu.show();
          }
       });
      
      int defaultImageId;
      
      if (title.isGame())
         defaultImageId = R.drawable.place_holder_games;
      else //movie
         defaultImageId = R.drawable.place_holder_movies;
      
      vh.movieThumbnail.setBackgroundResource(R.drawable.bg_dvd);
      
      Picasso contextPicasso = Picasso.with(vh.itemView.getContext().getApplicationContext());
      // Cancels any load still pending for a recycled view, so an older title's image cannot land
      // in it after this bind.
      contextPicasso.cancelRequest(vh.movieThumbnail);
      // The game or movie placeholder chosen above shows until the image loads, and stays if
      // loading fails.
      contextPicasso.load(title.getThumbImagePath()).placeholder(defaultImageId).error(defaultImageId).into(vh.movieThumbnail);
      
      vh.itemView.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            if (mHandler != null)
            {
               mHandler.onItemSelected(new TitleUnroller(title));
            }
         }
      });
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public TitlesRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
       View v = getView(parent, viewType);
       
       return new TitlesRecyclerViewHolder(v);
   }

   /**
    * Updates rows with fine-grained notifications rather than a full refresh whenever newTitles is
    * non-null.
    */
   public void setTitles(Titles newTitles)
   {
      // Check if there are current titles. If not, create an empty list
      if (mTitles == null)
      {
         // With an empty start, every title in the first list counts as added.
         mTitles = new Titles();
      }

      // If we have titles, check if we need to adapt the current list
      if (newTitles != null)
      {
         // Titles held now but absent from newTitles (by equals) are removed one at a time, each
         // at its current index. For example, [A,B,C] against [B] removes A at 0, then C at 1.
         Titles removedTitles = new Titles(mTitles);
         removedTitles.removeAll(newTitles);

         // Removed titles
         for (Title removedTitle: removedTitles)
         {
            int location = mTitles.indexOf(removedTitle);
            mTitles.remove(location);
            notifyItemRemoved(location);
         }

         // Added titles?
         // Take the new titles list
         List<Title> addedTitles = new ArrayList<Title>(newTitles);
         // Remove all from current list
         addedTitles.removeAll(mTitles);

         // Added Titles
         for (Title addedTitle: addedTitles)
         {
            // Each addition goes in at its index in newTitles and is reported at the index where
            // it actually landed.
            int location = newTitles.indexOf(addedTitle);
            mTitles.add(location, addedTitle);
            notifyItemInserted(mTitles.indexOf(addedTitle));
         }

         // Snapshot of the order the view now shows. Each move below is applied to it, so later
         // oldLocation lookups match the view after earlier moves.
         Titles beforeMoved = new Titles(mTitles);
         // The adapter holds its own copy of newTitles. Later changes made by the caller do not
         // show up here until they are passed in again.
         mTitles = new Titles(newTitles);

         // Example: old [A,B,C], new [B,D,A]. Removing C gives [A,B], and inserting D gives
         // [A,D,B]. Against [B,D,A], B moves 2→0, giving [B,A,D], then D moves 2→1.
         for(int newLocation = 0; newLocation < mTitles.size(); newLocation++)
         {
            Title currentTitle = mTitles.get(newLocation);
            int oldLocation = beforeMoved.indexOf(currentTitle);
            if(newLocation != oldLocation)
            {
               beforeMoved.add(newLocation, beforeMoved.remove(oldLocation));
               notifyItemMoved(oldLocation, newLocation);
               // Rebinds the rows at both ends of the move.
               notifyItemChanged(newLocation);
               notifyItemChanged(oldLocation);
            }
         }
      }
      else
      {
         // A null list empties the rows with a single full refresh.
         mTitles.clear();
         notifyDataSetChanged();
      }
   }
   
   /**
    * Supplies the row view for viewType, and onCreateViewHolder wraps it in a holder.
    * onBindViewHolder uses the holder's moreButton and movieThumbnail without null checks.
    */
   protected abstract View getView(ViewGroup parent, int viewType);
}
