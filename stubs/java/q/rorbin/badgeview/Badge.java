// Stand-in for the BadgeView library's Badge interface (q.rorbin.badgeview): a number badge on a
// target view. The app only sets the number (0 hides it; -1 shows a dot without a number).
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int badgeNumber);
}
