// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout, not served): remembers
// per item id whether its row is open, restores that when a recycled layout is bound, and with openOnlyOne
// closes the other rows when one opens; rows of locked ids can't be dragged open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Set<String> lockedIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.helper = this;
        swipeLayout.boundId = id;
        swipeLayout.lockDrag = lockedIds.contains(id);
        if (openIds.contains(id)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    public void lockSwipe(String... ids) {
        for (String id : ids) {
            lockedIds.add(id);
            SwipeRevealLayout layout = layouts.get(id);
            if (layout != null) {
                layout.lockDrag = true;
            }
        }
    }

    void onStateChanged(SwipeRevealLayout swipeLayout, boolean opened) {
        if (!opened) {
            openIds.remove(swipeLayout.boundId);
            return;
        }
        if (openOnlyOne) {
            for (SwipeRevealLayout other : layouts.values()) {
                if (other != swipeLayout && openIds.contains(other.boundId)) {
                    other.close(true);
                }
            }
            openIds.clear();
        }
        openIds.add(swipeLayout.boundId);
    }
}
