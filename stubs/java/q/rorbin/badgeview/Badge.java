// Stand-in for q.rorbin.badgeview.Badge (qstumn BadgeView, not served by any registry): a count
// drawn on top of the view it is bound to.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeText(String text);

    Badge setBadgeGravity(int gravity);

    void hide(boolean animate);

    /** The text shown, or null while hidden (read by tests). */
    String getBadgeText();
}
