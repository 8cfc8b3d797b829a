/*
 * Puts a menu item's icon with a count badge in place of its plain icon. The order is: build a
 * Builder, call update with it, then reach the badge through getBadgeTextView and set the count.
 * update installs a freshly inflated action view each time, so the badge view has to be fetched
 * again after every update.
 */
package djm.cuetrans.passanger.notificationlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import djm.cuetrans.passanger.R;

/**
 * Puts an icon with a count badge on a menu item (the screens' notification item). Tapping it
 * goes to the activity's onOptionsItemSelected like a plain item would.
 */
public class MenuItemBadge {

    /**
     * Each call inflates a new view and replaces the item's action view, so any count shown before
     * is lost until it is set again.
     */
    public static void update(final Activity activity, final MenuItem menuItem, Builder builder) {
        // The null root means the layout's own root layout parameters are not applied; the menu
        // sizes the view itself.
        View actionView = LayoutInflater.from(activity).inflate(R.layout.menu_badge, null);
        ImageView icon = actionView.findViewById(R.id.menu_badge_icon);
        icon.setImageDrawable(builder.iconDrawable);
        // Builder colours that were never set stay 0, which as an ARGB colour is fully
        // transparent.
        icon.setColorFilter(builder.iconTintColor);
        MaterialBadgeTextView badge = actionView.findViewById(R.id.menu_badge_text);
        badge.setTextColor(builder.textColor);
        badge.setBackgroundColor(builder.textBackgroundColor);
        // An action view takes the item's clicks, so the click is passed on by hand to keep the
        // activity's menu handling in one place.
        actionView.setOnClickListener(v -> activity.onOptionsItemSelected(menuItem));
        menuItem.setActionView(actionView);
    }

    /**
     * Works only after update; before that the item has no action view and this throws a
     * NullPointerException.
     */
    public static MaterialBadgeTextView getBadgeTextView(MenuItem menuItem) {
        return menuItem.getActionView().findViewById(R.id.menu_badge_text);
    }

    /**
     * Holds the look of the badge. Each setter returns the builder so calls can be chained, and
     * update reads the fields directly.
     */
    public static class Builder {
        private Drawable iconDrawable;
        private int iconTintColor;
        private int textBackgroundColor;
        private int textColor;

        public Builder iconDrawable(Drawable iconDrawable) {
            this.iconDrawable = iconDrawable;
            return this;
        }

        public Builder iconTintColor(int iconTintColor) {
            this.iconTintColor = iconTintColor;
            return this;
        }

        public Builder textBackgroundColor(int textBackgroundColor) {
            this.textBackgroundColor = textBackgroundColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }

    /** The badge; it starts hidden until a count is set. */
    public static class MaterialBadgeTextView extends TextView {

        public MaterialBadgeTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Always shows the badge, even for 0, since it passes hideOnZero as false.
         */
        public void setBadgeCount(int count) {
            setBadgeCount(String.valueOf(count), false);
        }

        /** Shows the count; with hideOnZero a count of "0" hides the badge instead. */
        public void setBadgeCount(String count, boolean hideOnZero) {
            setText(count);
            // Only the exact text "0" hides it; a count such as "00" or "0 " still shows.
            setVisibility(hideOnZero && "0".equals(count) ? GONE : VISIBLE);
        }
    }
}
