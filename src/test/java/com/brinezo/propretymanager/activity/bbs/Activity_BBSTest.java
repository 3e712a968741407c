package com.brinezo.propretymanager.activity.bbs;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brinezo.propretymanager.activity.Activity_Main;
import com.brinezo.propretymanager.common.RequestServerCreator;
import com.brinezo.propretymanager.common.RequestService;
import com.brinezo.propretymanager.juxian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import start.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Host.clickText;
import static start.Host.type;

/** The forum, from the app's start with the seeded user (certified in 阳光花园, not in 翠湖小区). */
@RunWith(RobolectricTestRunner.class)
public class Activity_BBSTest {

    /** Starts the app with the seeded user's saved login and opens the forum from the home tab. */
    private static Activity openForum() throws Exception {
        // Each test starts from the reset data and must land on the main page before the forum is
        // opened.
        Backend.start();
        Backend.reset();
        assertTrue(Host.launchLoggedIn("13800000000", "123456") instanceof Activity_Main);
        return Host.click(R.id.linearLayout_fragment_manager_bbs);
    }

    /** Whether the shown texts, joined as a list, hold the text. */
    private static boolean shows(String text) {
        // The texts are joined as "a, b, c", so a check can span neighbouring items, such as "11楼,
        // 第11".
        return Host.visibleTexts().toString().contains(text);
    }

    /** Drags a list by dy pixels, as a finger does, slowly enough not to fling. */
    private static Activity drag(int id, int dy) {
        View v = Host.top().findViewById(id);
        // The drag starts 10px inside the edge it moves away from, so the whole dy stays on the
        // view: the top when dragging down, the bottom when dragging up.
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty steps of dy/20 every 100ms: for -3000 that is -150px per step over two
            // seconds.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        // The finger lifts a second after the last move, with no new distance, so the release
        // speed is too low to fling.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y + dy, 0));
        return Host.settle();
    }

    @Test
    public void forumHome() throws Exception {
        Activity a = openForum();
        assertTrue(a instanceof Activity_BBS_Page);
        // the chosen company's communities, each with its categories; not the other company's
        assertEquals("[信息论坛, 阳光花园, 邻里互助, 二手闲置, 翠湖小区, 业主交流]", Host.visibleTexts().toString());
        a = clickText("邻里互助");
        assertTrue(a instanceof Activity_BBS_Main);
        assertTrue(shows("邻里互助") && shows("周末一起打羽毛球") && shows("李四"));
    }

    @Test
    public void pagingAndRefresh() throws Exception {
        openForum();
        // eleven posts in 二手闲置: page 1 holds the newest ten
        RequestService s = RequestServerCreator.getInstance().getServerRequester();
        for (int i = 1; i <= 11; i++) {
            // The title goes out percent-encoded; the list shows it decoded, as 闲置1 to 闲置11.
            assertTrue(s.postNewArticle("1", "13800000000", "11", "2", "张三", "%E9%97%B2%E7%BD%AE" + i, "x").execute().body().isSuccess());
        }
        clickText("二手闲置");
        assertTrue(shows("闲置11"));
        // scrolling to the end brings page 2, shown on scrolling on
        drag(R.id.recyclerView_bbs_main_articleList, -3000);
        // The first drag reaches the end and loads page 2; the second scrolls into it.
        drag(R.id.recyclerView_bbs_main_articleList, -3000);
        // The joined-text check would also match 闲置10 and 闲置11, so this uses Host.shows.
        assertTrue(Host.shows("闲置1"));
        // a post made meanwhile shows after pulling down at the top
        s.postNewArticle("1", "13800000000", "11", "2", "张三", "%E9%97%B2%E7%BD%AE12", "x").execute();
        drag(R.id.recyclerView_bbs_main_articleList, 3000);
        assertTrue(shows("闲置12"));
    }

    @Test
    public void postThenFindInListAndSearch() throws Exception {
        openForum();
        clickText("邻里互助");
        Activity a = Host.click(R.id.fab_bbs_main_post);
        assertTrue(a instanceof Activity_BBS_Post);
        type(R.id.editText_bbs_post_title, "出租地下车位 A&B区");
        type(R.id.editText_bbs_post_content, "月租300元，电话联系");
        a = clickText("发表");
        assertTrue(a instanceof Activity_BBS_Main);
        assertTrue(shows("出租地下车位 A&B区") && shows("张三") && shows("周末一起打羽毛球"));
        Host.click(R.id.linearLayout_bbs_main_searchBar);
        type(R.id.editText_bbs_search_content, "车位");
        Host.click(R.id.textView_bbs_search_search);
        assertTrue(shows("出租地下车位 A&B区") && !shows("周末一起打羽毛球"));
        a = clickText("出租地下车位 A&B区");
        assertTrue(a instanceof Activity_BBS_ArticleDetail);
        assertTrue(shows("月租300元，电话联系"));
        // certify came along from the forum page through search: commenting is open
        assertTrue(Host.click(R.id.fab_bbs_articleDetail_comment) instanceof Activity_BBS_CommentArticle);
    }

    @Test
    public void commentAndReply() throws Exception {
        openForum();
        clickText("邻里互助");
        clickText("周末一起打羽毛球");
        Activity a = Host.click(R.id.fab_bbs_articleDetail_comment);
        clickText("确定");
        // An empty comment keeps the comment page on top.
        assertTrue(a == Host.top() && shows("请输入内容"));
        type(R.id.editText_bbs_comment_content, "我报名，带两支拍子");
        clickText("确定");
        assertTrue(shows("评论成功"));
        a = clickText("确定");
        assertTrue(a instanceof Activity_BBS_ArticleDetail);
        assertTrue(shows("我报名，带两支拍子") && shows("1楼") && shows("张三"));
        a = Host.click(R.id.imageView_item_bbs_comment_comment);
        assertTrue(a instanceof Activity_BBS_CommentReplay);
        type(R.id.editText_bbs_comment_content, "好的，到时见");
        clickText("确定");
        assertTrue(clickText("确定") instanceof Activity_BBS_ArticleDetail);
        // the reply quotes the comment it answers
        assertTrue(shows("2楼, 张三, 我报名，带两支拍子, 好的，到时见"));
    }

    @Test
    public void pagedCommentsAndReport() throws Exception {
        openForum();
        // eleven comments on the seeded article: page 2 of the comments comes on scrolling to the end
        RequestService s = RequestServerCreator.getInstance().getServerRequester();
        for (int i = 1; i <= 11; i++) {
            s.commentArticleOrReplay("1", "13800000000", "张三", "1", "%E7%AC%AC" + i, "").execute();
        }
        clickText("邻里互助");
        clickText("周末一起打羽毛球");
        // The comma keeps 第10 and 第11 from matching; no 11楼 means only the first ten comments are
        // loaded.
        assertTrue(shows("第1, ") && !shows("11楼"));
        drag(R.id.recyclerView_bbs_articleDetail_commentList, -3000);
        drag(R.id.recyclerView_bbs_articleDetail_commentList, -3000);
        assertTrue(shows("11楼, 第11"));
        // a comment, then the article, may be reported once each
        Host.click(R.id.imageView_item_bbs_comment_report);
        assertTrue(shows("举报成功"));
        Host.click(R.id.imageView_item_bbs_comment_report);
        assertTrue(shows("举报失败：您已举报过"));
        // Back to the top, so the article header and its report button are on screen.
        drag(R.id.recyclerView_bbs_articleDetail_commentList, 3000);
        Host.click(R.id.imageView_item_header_article_posterInfo_report);
        assertTrue(shows("举报成功"));
    }

    @Test
    public void uncertifiedCommunityRefusesPostAndComment() throws Exception {
        openForum();
        Activity a = clickText("业主交流");
        Host.click(R.id.fab_bbs_main_post);
        // The refusal leaves the same page on top.
        assertTrue(Host.top() == a && shows("该小区未认证，无法发帖或评论"));
        a = clickText("电梯维修进度");
        Host.click(R.id.fab_bbs_articleDetail_comment);
        assertTrue(Host.top() == a && shows("该小区未认证，无法发帖或评论"));
    }
}
