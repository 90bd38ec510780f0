/*
 * Shows one news item passed in the launching Intent and shares it to Sina Weibo, Tencent Weibo or
 * Qzone. onCreate measures the screen, binds the views, then fills them from the ZiXunItem. The
 * share button's listener is built around handler, whose message codes drive the rest: 11118 picks
 * a target, 11116 opens the progress dialog, 11114 starts the Tencent Weibo post, and 11115 and
 * 11117 report the result. Network work runs on new threads, and results come back through handler
 * or shareFailed to reach the main thread. A missing or invalid token sends the user through Sina
 * or QQ authorization first; after that, a Sina share or a Tencent Weibo post follows.
 */
package com.android.ctg.act.zixun;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ctg.R;
import com.android.ctg.act.AccountAct;
import com.android.ctg.bean.PictureItem;
import com.android.ctg.db.DataBaseEx;
import com.android.ctg.utils.AsyncImageLoader;
import com.android.ctg.utils.ListenerEx;
import com.android.ctg.utils.NetWorkUtils;
import com.android.ctg.utils.Utils;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.weibo.net.AccessToken;
import com.weibo.net.AsyncWeiboRunner;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiXunDetailAct extends Activity {

    String TAG = "ZiXunDetailAct";

    Button backBtn;
    Button homeBtn;
    TextView titleTv;
    TextView timeTv;
    TextView ziXunTitleTv;
    TextView contentTv;
    ImageView pictureIv;

    /**
     * Set to this in onCreate; used as the Context inside the anonymous classes and worker
     * threads, where plain this would name something else.
     */
    ZiXunDetailAct instance;
    ZiXunItem ziXunItem;

    DataBaseEx database;
    LinearLayout shareBtn;
    SharedPreferences preference;

    Tencent mTencent;
    ListenerEx listenerEx;

    /**
     * Screen width in pixels, read in onCreate before initData sizes the picture from it.
     */
    int width;
    String type;
    /**
     * URL of the item's first picture, set by initData; it stays null when the item has no
     * picture, and the Sina, Tencent Weibo and Qzone paths all read it.
     */
    String imgUrl;
    String infoId;

    /**
     * Progress dialog, created only when handler processes 11116; the completion and failure paths
     * dismiss it, so they rely on 11116 having been handled first.
     */
    ProgressDialog dialog;
    /**
     * Set to "sina" only when a Sina share starts with a stored token, so a later 11117 error
     * restarts Sina authorization.
     */
    String weiboType;

    /**
     * Callbacks for the Sina upload: success and API errors go through handler as 11115 and 11117,
     * the latter carrying the error text, while I/O errors go through shareFailed.
     */
    AsyncWeiboRunner.RequestListener requestListener = new AsyncWeiboRunner.RequestListener() {
        @Override
        public void onComplete(String response) {
            dialog.dismiss();
            handler.sendEmptyMessage(11115);
        }

        @Override
        public void onIOException(IOException e) {
            e.printStackTrace();
            Log.i(TAG, "onIOException: " + e.getMessage());
            shareFailed(e);
        }

        @Override
        public void onError(WeiboException e) {
            dialog.dismiss();
            Message msg = handler.obtainMessage(11117, "" + e.getMessage());
            handler.sendMessage(msg);
        }
    };

    /**
     * A share that failed on its way: after the progress dialog of 11116, which is queued ahead,
     * the dialog closes and the user is told.
     */
    void shareFailed(final Exception e) {
        handler.post(new Runnable() {
            public void run() {
                dialog.dismiss();
                Toast.makeText(instance, getString(R.string.send_failed) + ":" + e.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Created with the activity on the main thread, so it is bound to the main looper, and its
     * messages run on the UI thread even when worker threads send them. For 11118, msg.obj must be
     * an Integer target, which is passed to shareWeibo; unknown codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 11118) {
                int position = (Integer) msg.obj;
                shareWeibo(position);
            } else if (msg.what == 11114) {
                shareByTencent();
            } else if (msg.what == 11116) {
                dialog = ProgressDialog.show(instance, "", "正在分享...", true, true);
            } else if (msg.what == 11115) {
                dialog.dismiss();
                Toast.makeText(instance, R.string.send_sucess, Toast.LENGTH_LONG).show();
            } else if (msg.what == 11117) {
                String error = (String) msg.obj;
                Toast.makeText(instance, String.format(instance.getString(R.string.send_failed) + ":%s", error) + " 请重新授权！", Toast.LENGTH_LONG).show();
                if ("sina".equals(weiboType)) {
                    startSinaOauth();
                }
            }
        }
    };

    /**
     * 分享
     */
    public void share(String content, String picPath) {
        // Installs the Sina token and secret stored by database on the shared Weibo instance, then
        // starts the upload; a WeiboException raised here is only printed.
        HashMap<String, String> map = database.querySinaToken();
        String accessToken = map.get("token");
        String tokenSecret = map.get("secret");
        try {
            AccessToken token = new AccessToken(accessToken, tokenSecret);
            Weibo.getInstance().setAccessToken(token);
            upload(Weibo.getInstance(), Weibo.getAppKey(), picPath,
                    content);
        } catch (WeiboException e) {
            e.printStackTrace();
        }

    }

    /**
     * 图片分享
     */
    private void upload(final Weibo weibo, final String source,
                        final String file, final String status) throws WeiboException {
        // On a new thread, queues 11116 so the dialog opens on the main thread, then POSTs the
        // source, picture argument and status to statuses/upload.json; the result arrives at
        // requestListener.
        new Thread() {
            public void run() {
                handler.sendEmptyMessage(11116);

                WeiboParameters bundle = new WeiboParameters();
                bundle.add("source", source);
                bundle.add("pic", file);
                bundle.add("status", status);
                String url = Weibo.SERVER + "statuses/upload.json";
                AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(weibo);
                weiboRunner.request(instance, url, bundle, "POST", requestListener);
            }
        }.start();
    }

    /**
     * 腾讯微博分享
     */
    public void shareByTencent() {
        new Thread() {
            @Override
            public void run() {

                // Background priority keeps the image encoding and download from competing with
                // the UI thread.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                Bundle params = new Bundle();
                params.putString("format", "json");
                params.putString("content", ziXunItem.getZiXunContent());
                if (TextUtils.isEmpty(imgUrl)) {
                    mTencent.requestAsync("t/add_t", params,
                            "POST", new BaseApiListener("add_t", false), null);
                } else {
                    // The cache file name is the part after the last slash; for .../img/a.jpg it
                    // is a.jpg, looked up in the app's cache directory.
                    String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                    File file = new File(instance.getCacheDir(), fileName);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    if (file.exists()) {
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                            // A cached image is recompressed as JPEG at quality 80 before upload;
                            // one that does not decode gives no picture bytes.
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                            }
                            bos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            URL url = new URL(imgUrl);
                            URLConnection connect = url.openConnection();
                            connect.connect();
                            // Without a cached copy, the image is read from the network; if the
                            // read fails, what was read is dropped.
                            NetWorkUtils.copy(connect.getInputStream(), bos);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bos.reset();
                        }
                    }
                    // Without picture bytes the text is posted alone.
                    if (bos.size() == 0) {
                        mTencent.requestAsync("t/add_t", params,
                                "POST", new BaseApiListener("add_t", false), null);
                        return;
                    }
                    params.putByteArray("pic", bos.toByteArray());
                    mTencent.requestAsync("t/add_pic_t", params,
                            "POST", new BaseApiListener("add_pic_t", false), null);

                }
            }
        }.start();
    }

    /**
     * Qzone分享
     */
    public void shareByQzone() {
        new Thread() {
            @Override
            public void run() {
                // The shared link comes from the qzonelink preference, with a fixed default when
                // the preference is unset.
                String qzoneUrl = preference.getString("qzonelink", "http://www.app-site.example");
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                Bundle parmas = new Bundle();
                parmas.putString("title", ziXunItem.getZiXunTitle());
                parmas.putString("url", qzoneUrl);

                // The summary is cut to its first 50 characters; content of 120 characters keeps
                // characters 0 to 49, while content of 50 or fewer is kept whole.
                String summary = ziXunItem.getZiXunContent();
                if (summary.length() > 50) {
                    summary = summary.substring(0, 50);
                }
                parmas.putString("summary", summary);
                parmas.putString("images", imgUrl);
                parmas.putString("type", "4");

                parmas.putString("site", instance.getString(R.string.app_name));
                parmas.putString("fromurl", "http://www.app-site.example");
                // needReAuth is true only for this call, so a ret of 100030 triggers reAuth for
                // the add_share scope.
                mTencent.requestAsync("share/add_share", parmas,
                        "POST", new BaseApiListener("add_share", true), null);
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width is read before initData runs, because initData sizes the picture from it.
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();

        setContentView(R.layout.activity_zixun_detail);
        this.instance = this;

        initMainViews();
        initData();
    }

    /**
     * 初始化界面控件
     */
    public void initMainViews() {
        backBtn = (Button) findViewById(R.id.title_back_btn);
        homeBtn = (Button) findViewById(R.id.title_home_btn);
        titleTv = (TextView) findViewById(R.id.title_text_tv);
        timeTv = (TextView) findViewById(R.id.zixun_time);
        ziXunTitleTv = (TextView) findViewById(R.id.zixun_title);
        contentTv = (TextView) findViewById(R.id.zixun_content);
        pictureIv = (ImageView) findViewById(R.id.zixun_img);
        shareBtn = (LinearLayout) findViewById(R.id.zixun_shareBtn);

        backBtn.setVisibility(View.VISIBLE);
        homeBtn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.zixun_detail);

        // The database, listener factory, Tencent client and preferences are created here, before
        // initData or any share path uses them.
        database = new DataBaseEx(this);
        listenerEx = new ListenerEx(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        preference = this.getSharedPreferences("preference",
                Context.MODE_PRIVATE);

        shareBtn.setOnClickListener(listenerEx.createListener(handler));
        // The item arrives as a Serializable extra under the key item; if it is absent, initData
        // leaves the views unfilled.
        ziXunItem = (ZiXunItem) this.getIntent().getSerializableExtra("item");
    }

    /**
     * 数据初始化
     */
    public void initData() {
        if (ziXunItem != null) {
            ziXunTitleTv.setText(ziXunItem.getZiXunTitle());
            timeTv.setText(Utils.formatTime(ziXunItem.getZiXunTime()));
            contentTv.setText(ziXunItem.getZiXunContent());

            // Only the first picture in the list is shown and shared.
            if (ziXunItem.getZixunPicture() != null && !ziXunItem.getZixunPicture().isEmpty()) {

                PictureItem pitem = ziXunItem.getZixunPicture().get(0);

                imgUrl = pitem.getImgUrl();

                if (!TextUtils.isEmpty(imgUrl)) {

                    int iw = pitem.getWidth();
                    int ih = pitem.getHeight();
                    // The picture is 20 px narrower than the screen and keeps its aspect ratio;
                    // with a width of 720 and a 400x300 image, w is 700 and h is 525. A picture
                    // with no width given wraps its content.
                    int w = this.width - 20;
                    float h = iw > 0 ? ((float) ih / (float) iw) * w : LinearLayout.LayoutParams.WRAP_CONTENT;

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, (int) h);
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

                    pictureIv.setLayoutParams(params);

                    // When loadDrawable returns a drawable, it is shown at once; otherwise the
                    // default photo is shown, and the callback replaces it when it receives a
                    // non-null drawable.
                    Drawable drawable = new AsyncImageLoader().loadDrawable(this, imgUrl, new AsyncImageLoader.ImageCallback() {
                        @Override
                        public void imageLoaded(Drawable drawable, String imageUrl) {
                            if (drawable != null) {
                                pictureIv.setImageDrawable(drawable);
                            }
                        }
                    });

                    if (drawable != null) {
                        pictureIv.setImageDrawable(drawable);
                    } else {
                        pictureIv.setImageResource(R.drawable.photo_default);
                    }
                }
            }
        }
    }

    public void btnBack$Click(View view) {
        this.finish();
    }

    /**
     * Finishes with result code 9999, unlike btnBack$Click, which sets none, so the caller can
     * tell the two exits apart.
     */
    public void btnHome$Click(View view) {
        setResult(9999);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, is compared with 9993; on a match, the Sina share
        // runs with the current content and picture. Every other result goes to
        // mTencent.onActivityResult, which lets the QQ login deliver its outcome.
        if (resultCode == 9993) {
            share(ziXunItem.ziXunContent, imgUrl);
            Toast.makeText(ZiXunDetailAct.this, "新浪微博授权成功！", Toast.LENGTH_SHORT).show();
        } else {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens AccountAct for Sina with request code 9993; onActivityResult continues the share when
     * it returns.
     */
    public void startSinaOauth() {
        Intent intent = new Intent(this, AccountAct.class);
        intent.putExtra("weibo", "sina");
        startActivityForResult(intent, 9993);
    }

    public void startQqOauth() {
        // After a successful QQ login, the openid, token and expiry are set on mTencent and stored
        // with addQQWeibo. Then 11116 and 11114 are queued in that order, so the dialog exists
        // before the Tencent Weibo post starts.
        IUiListener listener = new BaseUiListener() {
            @Override
            protected void doComplete(JSONObject values) {
                if (values != null) {
                    try {
                        String openid = values.getString("openid");
                        String token = values.getString("access_token");
                        String expires_in = values.getString("expires_in");
                        mTencent.setOpenId(openid);
                        mTencent.setAccessToken(token, expires_in);
                        database.addQQWeibo(openid, token, expires_in);

                        handler.sendEmptyMessage(11116);
                        handler.sendEmptyMessage(11114);
                    } catch (JSONException e) {
                        dialog.dismiss();
                    }
                }
            }
        };
        // Requests the scopes for simple user info, the Qzone share and both kinds of Tencent
        // Weibo post.
        mTencent.login(this, "get_simple_userinfo,add_share,add_t,add_pic_t", listener);
    }

    /**
     * 菜单选择进入不同的分享方式
     */
    public void shareWeibo(int position) {

        // Position 1 is Sina, 2 is Tencent Weibo and 6 is Qzone; any other position does nothing.
        // A Sina share with no stored token goes through startSinaOauth first.
        if (position == 1) {
            HashMap<String, String> map = database.querySinaToken();
            String accessToken = map.get("token");
            if (!TextUtils.isEmpty(accessToken)) {
                weiboType = "sina";
                share(ziXunItem.ziXunContent, imgUrl);
            } else {
                startSinaOauth();
            }
        } else if (position == 2) {
            HashMap<String, String> map = database.queryQQWeibo();
            String token = map.get("token");
            String openid = map.get("qqopenid");
            String expires = map.get("qqexpires");

            if (TextUtils.isEmpty(token)) {
                startQqOauth();
            } else {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openid);
                // The stored token is installed and then checked; if the session is no longer
                // valid or no openid is set, the user logs in again instead of posting.
                boolean isValidate = mTencent.isSessionValid() && mTencent.getOpenId() != null;
                if (!isValidate) {
                    startQqOauth();
                } else {
                    // 11116 goes first so that the progress dialog is created before 11114 starts
                    // the post.
                    handler.sendEmptyMessage(11116);
                    handler.sendEmptyMessage(11114);
                }
            }
        } else if (position == 6) {
            HashMap<String, String> map = database.queryQQWeibo();
            String token = map.get("token");
            String openid = map.get("qqopenid");
            String expires = map.get("qqexpires");

            if (TextUtils.isEmpty(token)) {
                startQqOauth();
            } else {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openid);
                boolean isValidate = mTencent.isSessionValid() && mTencent.getOpenId() != null;
                if (!isValidate) {
                    startQqOauth();
                } else {
                    // The dialog message is queued on handler, while the Qzone post starts at once
                    // on its own thread.
                    handler.sendEmptyMessage(11116);
                    shareByQzone();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Default handling of Tencent UI callbacks: onComplete forwards to doComplete, which only
     * logs. startQqOauth overrides doComplete, and onError and onCancel do nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(JSONObject response) {
            doComplete(response);
        }

        protected void doComplete(JSONObject values) {

            Log.i("==", values.toString());
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Listener for Tencent OpenAPI calls; a "ret" of 0 means success, and of the answers only that
     * is reported to the user. A request that fails on its way is reported as a failure.
     */
    private class BaseApiListener implements IRequestListener {
        /**
         * Scope that is passed to reAuth; mNeedReAuth decides whether a ret of 100030 leads to
         * reauthorization.
         */
        private String mScope = "all";
        private boolean mNeedReAuth = false;

        public BaseApiListener(String scope, boolean needReAuth) {
            mScope = scope;
            mNeedReAuth = needReAuth;
        }

        @Override
        public void onComplete(final JSONObject response, Object state) {
            doComplete(response, state);

        }

        protected void doComplete(JSONObject response, Object state) {
            try {
                // A response without an integer ret falls into the JSONException branch and is
                // only logged.
                int ret = response.getInt("ret");
                if (ret == 0) {
                    handler.sendEmptyMessage(11115);
                } else if (ret == 100030 && mNeedReAuth) {
                    // reAuth is posted with runOnUiThread so that it runs on the main thread,
                    // whatever thread delivered the response.
                    Runnable r = new Runnable() {
                        public void run() {
                            mTencent.reAuth(instance, mScope,
                                    new BaseUiListener());
                        }
                    };
                    instance.runOnUiThread(r);

                }
            } catch (JSONException e) {
                Log.e("apitest", response.toString());
            }
        }

        /**
         * Network and HTTP failures close the progress dialog with a failure message.
         */
        @Override
        public void onIOException(IOException e, Object state) {
            shareFailed(e);
        }

        @Override
        public void onMalformedURLException(MalformedURLException e,
                                            Object state) {
            shareFailed(e);
        }

        @Override
        public void onJSONException(JSONException e, Object state) {
            e.printStackTrace();
            shareFailed(e);
        }

        @Override
        public void onConnectTimeoutException(ConnectTimeoutException e,
                                              Object state) {
            shareFailed(e);
        }

        @Override
        public void onSocketTimeoutException(SocketTimeoutException e,
                                             Object state) {
            shareFailed(e);
        }

        @Override
        public void onUnknowException(Exception e, Object state) {
            shareFailed(e);
        }

        @Override
        public void onHttpStatusException(HttpStatusException e, Object state) {
            shareFailed(e);
        }

        @Override
        public void onNetworkUnavailableException(
                NetworkUnavailableException e, Object state) {
            shareFailed(e);
        }
    }

}
