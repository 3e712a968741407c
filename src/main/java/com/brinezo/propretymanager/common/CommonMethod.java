/*
 * Static helpers for the UI layer. A click-rate guard works from one shared timestamp. Two text
 * cleaners strip HTML markup or image tags with regular expressions and string splitting. The
 * login name and encrypted password are saved in the background into the first local AppRecord
 * row. Several Snackbar builders find a view by id in the given activity and show a message, some
 * with an action button.
 */
package com.brinezo.propretymanager.common;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.litesuits.android.async.SimpleTask;
import com.brinezo.propretymanager.bean.database.AppRecord;
import com.brinezo.propretymanager.juxian.R;
import com.brinezo.propretymanager.utils.assit.EncryptUtil;
import com.brinezo.propretymanager.utils.assit.IntentUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * Describe:一些通用方法，可以在UI层直接调用
 */

public class CommonMethod
{
    /********* 判断是否快速点击 ********/
    private static long lastClickTime;

    /**
     * Returns true when this call comes strictly within 300 ms of the last accepted click; a gap
     * of exactly 0, or of 300 ms or more, counts as a normal click. A rejected click does not move
     * lastClickTime, so the window always runs from the last accepted one. For example, with a
     * click accepted at 1000, a call at 1200 returns true, and a call at 1350 returns false and
     * becomes the new reference. The field is static, so every caller shares one guard.
     */
    public static boolean isFastDoubleClick()
    {
        long time = System.currentTimeMillis();
        // If the clock has moved backwards the difference is negative, so the test fails and the
        // new, earlier time is stored.
        if (0 < time - lastClickTime && time - lastClickTime < 300)
        {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /*** 删除html标签 ****/
    public static String delHTMLTag(String htmlStr)
    {
        // Script and style blocks are removed with their contents before the generic tag pattern
        // runs, because that pattern alone would strip only the tags and leave their text behind.
        // The lazy [\s\S]*? stops each block at its first closing tag, even across line breaks.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        // Concatenating with "" turns a null argument into the text "null" instead of throwing, so
        // null input returns "null".
        Matcher m_script = p_script.matcher("" + htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); //过滤html标签

        // Only the entities listed here are decoded, and only after all tags are gone; any other
        // entity, such as &lt;, stays as written.
        htmlStr = htmlStr.replace("&ldquo;", "“");
        htmlStr = htmlStr.replace("&rdquo;", "”");
        htmlStr = htmlStr.replace("&nbsp;", " ");
        // &amp; is decoded after &nbsp;, so "&amp;nbsp;" ends up as the literal "&nbsp;" and not a
        // space.
        htmlStr = htmlStr.replace("&amp;", "&");
        htmlStr = htmlStr.replace("&#39;", "'");
        htmlStr = htmlStr.replace("&rsquo;", "’");
        htmlStr = htmlStr.replace("&mdash;", "—");
        htmlStr = htmlStr.replace("&ndash;", "–");
        return htmlStr.trim(); //返回文本字符串
    }

    /**** 存储登录信息 ****/
    public static void saveAutoLoginInfo(final String loginName, final String password)
    {
        // Runs on a SimpleTask background task and returns at once, so the save may not be
        // finished when the caller goes on. Only the first AppRecord row is touched: it is
        // overwritten if present, otherwise a new row is created. In both cases the password goes
        // through EncryptUtil.encrypt before it is stored.
        new SimpleTask<Void>()
        {
            @Override
            protected Void doInBackground()
            {
                // 原数据库中不存在登录信息，则新建，并存储；存在，则替换
                AppRecord appRecord = DataSupport.findFirst(AppRecord.class); // 查找appRecord表中的第一条数据

                try
                {
                    // 更新首条数据
                    if (null != appRecord)
                    {  // 存储新的
                        appRecord.setLoginName(loginName);
                        appRecord.setPassword(EncryptUtil.encrypt(password));
                        appRecord.save();
                    } else
                    {
                        // 不存在则新建
                        AppRecord appRec = new AppRecord();
                        appRec.setLoginName(loginName);
                        appRec.setPassword(EncryptUtil.encrypt(password));
                        appRec.save();
                    }

                } catch (Exception e)
                {
                    // A failure in encrypting or saving is printed and dropped; the caller gets no
                    // signal.
                    e.printStackTrace();
                }

                return null;
            }
        }.execute();
    }

    /**** 显示没有网络Snackbar ***/
    public static void showSnackBar_noNetWork(final AppCompatActivity appCompatActivity, @IdRes int viewId)
    {
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed or replaced, and its action
        // opens the wireless settings page. The bar is anchored through findViewById, so viewId
        // must name a view in this activity.
        Snackbar.make(appCompatActivity.findViewById(viewId), appCompatActivity.getResources().getString(R.string.noNetWork), Snackbar.LENGTH_INDEFINITE)
                .setAction(appCompatActivity.getResources().getString(R.string.goSetting), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // 跳转到网络设置界面
                        IntentUtil.toWirelessSettingPage(appCompatActivity);
                    }
                }).show();
    }

    /**** 显示获取服务器信息异常 ***/
    public static void showSnackBar_getInfoFailed(AppCompatActivity appCompatActivity, @IdRes int viewId)
    {
        Snackbar.make(appCompatActivity.findViewById(viewId), appCompatActivity.getResources().getString(R.string.serviceNotWork), Snackbar.LENGTH_INDEFINITE).show();
    }

    /**** 显示无信息下载Snackbar ***/
    public static void showSnackBar_showInfoDown(AppCompatActivity appCompatActivity, @IdRes int viewId)
    {
        Snackbar.make(appCompatActivity.findViewById(viewId), appCompatActivity.getResources().getString(R.string.infoDown), Snackbar.LENGTH_INDEFINITE).show();
    }

    // 显示服务器异常提示
    public static void showSnackBar_noServiceWork(AppCompatActivity appCompatActivity, @IdRes int viewId, View.OnClickListener onClickListener)
    {
        Snackbar.make(appCompatActivity.findViewById(viewId),
                appCompatActivity.getResources().getString(R.string.serviceNotWork), Snackbar.LENGTH_INDEFINITE).
                setAction(appCompatActivity.getResources().getString(R.string.reTry), onClickListener).show();
    }

    // 显示提示 String
    public static void showSnackBar(AppCompatActivity appCompatActivity, @IdRes int viewId, String message, int duration)
    {
        Snackbar.make(appCompatActivity.findViewById(viewId), message, duration).show();
    }

    // StringRes
    public static void showSnackBar(AppCompatActivity appCompatActivity, @IdRes int viewId, @StringRes int message, int duration)
    {

        Snackbar.make(appCompatActivity.findViewById(viewId), appCompatActivity.getResources().getString(message), duration).show();
    }

    // 显示带监听的提示 String
    public static void showSnackBar(AppCompatActivity appCompatActivity, @IdRes int viewId, String message, String action, int duration, View.OnClickListener onClickListener)
    {
        Snackbar.make(appCompatActivity.findViewById(viewId), message, duration).setAction(action, onClickListener).show();
    }

    // StringRes
    public static void showSnackBar(AppCompatActivity appCompatActivity, @IdRes int viewId, @StringRes int message, @StringRes int action, int duration, View.OnClickListener onClickListener)
    {
        Snackbar.make(appCompatActivity.findViewById(viewId), message, duration).setAction(appCompatActivity.getResources().getString(action), onClickListener).show();
    }

    // 去除原文中的图片标签
    public static String removeImgTag(String data)
    {
        // Splits on the exact, case-sensitive text "<img", so "<IMG" tags stay, and the text
        // before the first tag is kept unchanged. For example, "a<img src=x>b<img y>c" splits into
        // "a", " src=x>b" and " y>c", which become "abc". A null argument throws
        // NullPointerException at split.
        StringBuilder stringBuilder = new StringBuilder(); // String操作的是内存高效
        String[] paragrahs = data.split("<img"); // 按<img标签分割

        stringBuilder.append(paragrahs[0]); // 先添加第一个段落

        for (int i = 1; i < paragrahs.length; i++)
        {

            // Everything after the first ">" is kept. If a piece has no ">", the whole piece is
            // dropped.
            String[] subStrings = paragrahs[i].split(">", 2);
            // Blanking the first half drops the tag's attributes; when a piece has no ">", split
            // returns just this one element, so nothing of the piece survives.
            subStrings[0] = ""; // 去掉图片标签部分

            for (int j = 0; j < subStrings.length; j++) // 将剩下的文本内容加进去
            {
                stringBuilder.append(subStrings[j]);
            }
        }

        return stringBuilder.toString();
    }

}
