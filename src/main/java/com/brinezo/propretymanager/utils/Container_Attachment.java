/*
 * Holds an ordered list of attachment file paths. Removal clamps an out-of-range index to the last
 * entry. getList_filePath returns the live list itself, so changes made by callers alter the
 * container.
 */
package com.brinezo.propretymanager.utils;

import com.brinezo.propretymanager.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Container_Attachment <br />
 * <p/>
 * 附件容器
 *
 */
public class Container_Attachment {
    private List<String> list_filePath = new ArrayList<>();

    public void addAttachment(String filePath) {
        list_filePath.add(filePath);
    }

    public void removeAttachment(int position) {
        if (!CheckEmptyUtils.isEmpty(list_filePath)) {
            // Example: with 3 paths and position 7, index 2 is removed. Negative positions are not
            // clamped, so remove throws for them.
            int tempPosition = position > (list_filePath.size() - 1) ? list_filePath.size() - 1 : position;
            list_filePath.remove(tempPosition);
        }
    }

    public int getAttachmentSize() {
        if (CheckEmptyUtils.isEmpty(list_filePath))
            return 0;
        else
            return list_filePath.size();
    }

    public List<String> getList_filePath() {
        return list_filePath;
    }
}
