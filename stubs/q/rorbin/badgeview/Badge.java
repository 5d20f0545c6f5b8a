// Stand-in for the badge library's Badge interface (library not served here).
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View view);
    Badge setBadgeNumber(int number);
    int getBadgeNumber();
    Badge setShowShadow(boolean showShadow);
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
    Badge setBadgeTextSize(float size, boolean isSpValue);
    Badge setBadgeBackgroundColor(int color);
    void hide(boolean animate);
}
