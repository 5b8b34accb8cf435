/*
 * Fills a title's popup overflow menu and routes taps on it to a TitleEventsHandler.
 * addPrimaryMenuItem and addSecondaryMenuItem add at most one entry each, chosen from the drawing
 * state of the physical title, and return the updated order index so calls can be chained.
 * createMenuListener maps a clicked item id back to the matching handler call, using the
 * ITitleUnroller to pick the primary or secondary title, and createDismissListener restores the
 * anchor icon when the menu closes.
 */
package com.lanvarel.android.utils;

import android.content.res.Resources;
import android.widget.ImageView;

import com.actionbarsherlock.view.MenuItem;
import com.lanvarel.android.adapter.TitleEventsHandler;
import com.lanvarel.android.model.IDrawableUnrolledTitle;
import com.lanvarel.android.model.ITitleUnroller;
import com.lanvarel.android.view.RBPopupMenu;

public class OverflowMenuHelper {

    /**
     * Primary and secondary variants need distinct ids so a click can tell which physical title to
     * act on. These ids must also not collide with the ids 300 to 900 of C.MoreMenuItems used below.
     */
    private static final int HOLD_FOR_PICKUP_PRIMARY_ID = 200;
    private static final int HOLD_FOR_PICKUP_SECONDARY_ID = 201;
    private static final int FIND_IN_KIOSK_PRIMARY_ID = 100;
    private static final int FIND_IN_KIOSK_SECONDARY_ID = 101;

    private OverflowMenuHelper() {
    }

    /**
     * Pass the returned index into the next add call; starting at 0, a primary entry takes order 1
     * and a following secondary entry order 2.
     */
    public static int addPrimaryMenuItem(IDrawableUnrolledTitle unrolledTitle, RBPopupMenu rbpm,
            int index, Resources resources, boolean showNotInKiosk) {
        return addUnrolledMenuItem(unrolledTitle, rbpm, index, resources,
                HOLD_FOR_PICKUP_PRIMARY_ID, FIND_IN_KIOSK_PRIMARY_ID, showNotInKiosk);
    }

    public static int addSecondaryMenuItem(IDrawableUnrolledTitle unrolledTitle, RBPopupMenu rbpm,
            int index, Resources resources, boolean showNotInKiosk) {
        return addUnrolledMenuItem(unrolledTitle, rbpm, index, resources,
                HOLD_FOR_PICKUP_SECONDARY_ID, FIND_IN_KIOSK_SECONDARY_ID, showNotInKiosk);
    }

    /**
     * Resets the anchor ImageView to closedResource whenever the menu reports a dismissal.
     */
    public static RBPopupMenu.OnDismissListener createDismissListener(final ImageView anchor,
            final int closedResource) {
        return new RBPopupMenu.OnDismissListener() {

            @Override
            public void onDismiss(RBPopupMenu menu) {
                anchor.setImageResource(closedResource);
            }
        };
    }

    public static RBPopupMenu.OnMenuItemClickListener createMenuListener(
            final TitleEventsHandler titleEventsHandler,
            final TitleEventsHandler.TitleEventsCallbacks titleEventsCallbacks,
            final ITitleUnroller titleUnroller) {
        return new RBPopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Stays false when no handler was given or the id has no case, telling the menu
                // the click was not consumed; NOT_IN_KIOSK entries added by addUnrolledMenuItem
                // have no case here and so also return false.
                boolean result = false;
                if (titleEventsHandler != null) {
                    switch (item.getItemId()) {
                        // Primary and secondary ids differ only in which physical title the
                        // unroller supplies; find-in-kiosk passes false as the second argument in
                        // both.
                        case FIND_IN_KIOSK_PRIMARY_ID:
                            titleEventsHandler.onFindInKiosk(
                                    titleUnroller.getPhysicalPrimary(), false);
                            result = true;
                            break;
                        case FIND_IN_KIOSK_SECONDARY_ID:
                            titleEventsHandler.onFindInKiosk(
                                    titleUnroller.getPhysicalSecondary(), false);
                            result = true;
                            break;
                        case HOLD_FOR_PICKUP_PRIMARY_ID:
                            titleEventsHandler.onHoldForPickup(
                                    titleUnroller.getPhysicalPrimary(), titleEventsCallbacks);
                            result = true;
                            break;
                        case HOLD_FOR_PICKUP_SECONDARY_ID:
                            titleEventsHandler.onHoldForPickup(
                                    titleUnroller.getPhysicalSecondary(), titleEventsCallbacks);
                            result = true;
                            break;
                        // Cart, wish-list, reminder and details actions don't depend on which
                        // variant was tapped; all but cart receive the whole unroller rather than
                        // one physical title.
                        case C.MoreMenuItems.GO_TO_CART:
                            titleEventsHandler.onGoToCart();
                            result = true;
                            break;
                        case C.MoreMenuItems.ADD_TO_WISH_LIST:
                            titleEventsHandler.onAddToWishList(titleUnroller, titleEventsCallbacks);
                            result = true;
                            break;
                        case C.MoreMenuItems.REMOVE_FROM_WISH_LIST:
                            titleEventsHandler.onRemoveFromWishList(titleUnroller, titleEventsCallbacks);
                            result = true;
                            break;
                        case C.MoreMenuItems.REMIND_ME:
                            titleEventsHandler.onRemindMe(titleUnroller, titleEventsCallbacks);
                            result = true;
                            break;
                        case C.MoreMenuItems.CANCEL_REMINDER:
                            titleEventsHandler.onCancelReminder(titleUnroller, titleEventsCallbacks);
                            result = true;
                            break;
                        case C.MoreMenuItems.SEE_DETAILS:
                            titleEventsHandler.onItemSelected(titleUnroller);
                            result = true;
                            break;
                        default:
                            break;
                    }
                }
                return result;
            }
        };
    }

    private static int addUnrolledMenuItem(IDrawableUnrolledTitle unrolledTitle, RBPopupMenu rbpm,
            int index, Resources resources, int holdForPickupId, int findInKioskId,
            boolean showNotInKiosk) {
        // -1 is only a placeholder; every branch that reaches the add assigns a real id.
        int itemId = -1;
        switch (unrolledTitle.getDrawingState()) {
            case InCart:
                itemId = C.MoreMenuItems.GO_TO_CART;
                break;
            case HoldForPickup:
                itemId = holdForPickupId;
                break;
            case FindNearby:
                itemId = findInKioskId;
                break;
            case NotInKiosk:
                // Returning index unchanged adds nothing and leaves the order counter where it
                // was, so the next call reuses the same slot.
                if (!showNotInKiosk) {
                    return index;
                }
                itemId = C.MoreMenuItems.NOT_IN_KIOSK;
                break;
            // Any other drawing state produces no entry.
            default:
                return index;
        }
        String text = unrolledTitle.getUIText(resources, false);
        // Pre-increment gives the new item order index + 1, which is also the value returned; all
        // items go into group 0 and take their label from getUIText(resources, false).
        rbpm.add(0, itemId, ++index, text);
        return index;
    }
}
