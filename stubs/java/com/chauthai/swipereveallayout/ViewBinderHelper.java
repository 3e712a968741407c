// Stand-in for com.chauthai.swipereveallayout.ViewBinderHelper (not served by any registry):
// remembers which SwipeRevealLayout rows of a list are open, by the id each row is bound with,
// and can keep at most one open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties the (recycled) layout to the row id and restores that row's open state. */
    public void bind(SwipeRevealLayout layout, String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.helper = null;
        if (openIds.contains(id)) layout.open(false);
        else layout.close(false);
        layout.helper = this;
    }

    void onOpened(SwipeRevealLayout layout) {
        String id = idOf(layout);
        if (id == null) return;
        if (openOnlyOne) {
            for (String other : new HashSet<>(openIds)) {
                SwipeRevealLayout l = layouts.get(other);
                if (!other.equals(id) && l != null) l.close(true);
            }
            openIds.clear();
        }
        openIds.add(id);
    }

    void onClosed(SwipeRevealLayout layout) {
        String id = idOf(layout);
        if (id != null) openIds.remove(id);
    }

    private String idOf(SwipeRevealLayout layout) {
        for (Map.Entry<String, SwipeRevealLayout> e : layouts.entrySet())
            if (e.getValue() == layout) return e.getKey();
        return null;
    }
}
