/*
 * Connects a payment web page to the app. The constructor stores the activity, an overlay layout,
 * the item and major ids, and a snapshot of the current user. When the fixed pay page finishes
 * loading, `onPageFinished` hides the overlay and calls the page's `setValueForPay` script with
 * values escaped by `jsString`, or asks the user to log in again. `shouldOverrideUrlLoading` sends
 * payment-app schemes and app-store links to other apps through view intents, and reloads payment
 * and ordinary web links inside the same WebView.
 */
package com.zenretix.lorvivo.ui.activity.course.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.base.BaseApplication;
import com.zenretix.lorvivo.entity.home.CityLocalBean;
import com.zenretix.lorvivo.entity.personal.User;
import com.zenretix.lorvivo.util.HaoOuBaUtils;
import com.zenretix.lorvivo.util.common.CustomUtils;
import com.zenretix.lorvivo.util.data.LocalDataUtils;
import com.zenretix.lorvivo.util.img.StaticUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 *  WebView Client
 */
public class PayWebViewClient extends WebViewClient {
    private Activity activity;
    private RelativeLayout relativeLayout;
    private String item_id;
    private int majorId;
    private User user;

    public PayWebViewClient(Activity activity, RelativeLayout relativeLayout,String item_id,int majorId) {
        this.activity = activity;
        this.relativeLayout = relativeLayout;
        this.item_id =item_id;
        this.majorId=majorId;

        // The user is read once here and is used only for the Referer header; `onPageFinished`
        // reads the user again on every load.
        this.user=HaoOuBaUtils.getUserInfo();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The overlay is hidden after every finished page, not only after the pay page.
        relativeLayout.setVisibility(View.GONE);
        if("https://m.eduportal.example/H5Pay_daili3.html".equals(url)){//当进入支付页面的时候
            User userInfo = HaoOuBaUtils.getUserInfo();
            if(userInfo!=null){
                //每次回退返回页面都会执行这里的代码，因为url一直没有改变
                CityLocalBean defaultCity = LocalDataUtils.getInstance().getDefaultCity();
                String province="";
                if(defaultCity!=null){
                    // The id is prefixed with an empty string, so a city id of 12 becomes "12";
                    // with no default city, `province` stays empty.
                    province =""+LocalDataUtils.getInstance().getDefaultCity().getId();
                }
                String url0="";
                // Only when the default course id equals this value are the province and major id
                // sent; otherwise the last two script arguments are empty strings.
                if("491".equals(String.valueOf(LocalDataUtils.getInstance().getDeftCourse().getId()))){
                    url0 = "javascript:setValueForPay('" + jsString(userInfo.getAccount()) + "','" + jsString(userInfo.getPassword()) + "','" + jsString(item_id) +"','"+ jsString(StaticUtils.getDaiLiID())+"','"+jsString(province)+"','"+jsString(majorId)+"')";
                }else {
                    url0 = "javascript:setValueForPay('" + jsString(userInfo.getAccount()) + "','" + jsString(userInfo.getPassword()) + "','" + jsString(item_id) +"','"+ jsString(StaticUtils.getDaiLiID())+"','','')";
                }
                Log.e("PayWebViewClient", "url==>" + url);
                // Loading a `javascript:` URL runs the call in the current page, which must
                // already define `setValueForPay`.
                view.loadUrl(url0);
            }else{
                CustomUtils.showLoginPop(activity,activity.getString(R.string.main_unlock_login_again));
            }
        }
    }

    private static String jsString(Object value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                // `startActivity` throws when no installed app handles the scheme, which leads to
                // the dialog below.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri
                        .parse(url)));
            } catch (Exception e) {
                if (activity != null) {
                    new AlertDialog.Builder(activity)
                            .setMessage(BaseApplication.getInstance().getString(R.string.hd_no_alipay))
                            .setPositiveButton(BaseApplication.getInstance().getString(R.string.hd_insert_alipay),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The positive button opens this download page in
                                            // whatever app handles web links.
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton(BaseApplication.getInstance().getString(R.string.cancel), null)
                            .show();
                }
            }
            // Returning true stops the WebView from loading the URL itself, even when the dialog
            // was shown.
            return true;
        } else if (url.startsWith("weixin://wap/pay?")) {
            // 微信URL
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            activity.startActivity(intent);
            return true;
        } else if (url.startsWith("https://wx.tenpay.com") || url.startsWith("http://wx.tenpay.com")) {
            // 微信H5支付，微信会校验Referer
            Map<String, String> extraHeaders = new HashMap<>();
            if(user!=null&&user.getDialMSg()!=null){
                String domain = user.getDialMSg().getDomain();
                if (domain == null || "".equals(domain)) {
                    extraHeaders.put("Referer", "http://www.eduportal.example");
                } else  {
                    if (!domain.startsWith("http")) {
                        domain = "http://" + domain;
                    }
                    extraHeaders.put("Referer", domain);
                }
            }else {
                extraHeaders.put("Referer", "http://www.eduportal.example");
            }
            // The page is loaded here with the extra header, and the default load is cancelled by
            // returning true.
            webView.loadUrl(url, extraHeaders);
            return true;
        } else if (url.startsWith("http://a.app.qq.com/o/simple.jsp")
                || url.startsWith("https://a.app.qq.com/o/simple.jsp")) {

            // QQ链接
            Uri qqUrl = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, qqUrl);

            // The link is opened only when the activity and its application are present; otherwise
            // it is dropped.
            if(activity!=null&&activity.getApplication()!=null){
                activity.startActivity(intent);
            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // 其它http/https 请求
            Log.e("PayWebViewClient", "url==>" + url);
            webView.loadUrl(url);
            return true;
        } else {
            // Any other scheme is ignored: returning true cancels the load and nothing else is
            // started.
            return true;
        }

    }


}
