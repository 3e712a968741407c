package com.brinezo.propretymanager.activity.me;

import android.support.v7.widget.RecyclerView;

import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Add a house (company, community, building, room), see it in My houses, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class Activity_MyHouseTest {

    /** Picks company, community, building and the room in their sheets, then saves. */
    private static void save(String room) {
        // Goes through choose first, since saving needs all four choices.
        choose(room);
        Host.click(R.id.button_addHouse_save);
    }

    /**
     * Picks are made in this order, because changing an earlier pick drops the later ones.
     */
    private static void choose(String room) {
        int[] rows = {R.id.relativeLayout_addHouse_chooseCompany, R.id.relativeLayout_addHouse_chooseCommunity,
                R.id.relativeLayout_addHouse_chooseBuilding, R.id.relativeLayout_addHouse_chooseRoom};
        String[] picks = {"阳光物业服务有限公司", "阳光花园", "1栋", room};
        for (int i = 0; i < 4; i++) {
            Host.click(rows[i]);
            Host.clickText(picks[i]);
        }
    }

    @Test
    public void addThenDeleteHouse() throws Exception {
        Backend.start();
        Backend.reset();
        Host.launchLoggedIn("13800000000", "123456");
        Host.click(R.id.linearLayout_mainPage_tab_me);
        assertTrue(Host.click(R.id.relativeLayout_fragment_me_myHouse) instanceof Activity_MyHouse);
        assertTrue(Host.shows("阳光花园-1栋1单元101"));

        assertTrue(Host.clickText("添加房屋") instanceof Activity_AddHouse);
        // saving needs all four choices
        Host.click(R.id.button_addHouse_save);
        assertTrue(Host.shows("请选择物业公司"));
        // another company drops the community, building and room picked under the first
        choose("1单元 102");
        Host.click(R.id.relativeLayout_addHouse_chooseCompany);
        Host.clickText("绿城物业管理有限公司");
        Host.click(R.id.button_addHouse_save);
        assertTrue(Host.shows("请选择小区"));
        // Refused saves wrote nothing: the seeded binding is still the only one.
        assertEquals(1, Backend.where("bindings", "mobile", "13800000000").size());
        Host.click(R.id.relativeLayout_addHouse_chooseCompany);
        Host.clickText("阳光物业服务有限公司");
        save("1单元 102");
        assertTrue(Host.shows("添加房屋成功"));
        Host.clickText("确定");
        // a room already bound is refused
        save("1单元 101");
        assertTrue(Host.shows("添加失败：该房屋已绑定"));
        Host.back();
        assertTrue(Host.shows("阳光花园-1栋1单元102"));

        // delete the new house (its swiped-open delete button), confirm
        RecyclerView list = (RecyclerView) Host.top().findViewById(R.id.recyclerView_myHouse_houseList);
        // Child 1 is the second laid-out row, the house just added after the seeded 101.
        Host.click(list.getChildAt(1).findViewById(R.id.button_item_boundHouse_deleteHouse));
        Host.clickText("确定");
        assertFalse(Host.shows("阳光花园-1栋1单元102"));
        // Deleting leaves only the seeded binding on the server.
        assertEquals(1, Backend.where("bindings", "mobile", "13800000000").size());
    }
}
