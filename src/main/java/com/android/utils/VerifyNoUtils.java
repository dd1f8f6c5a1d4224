/*
 * Decides whether the user must complete a real-name check and, if so, walks them through it. A
 * server request is made first, with an AES-encrypted answer and a cached boolean preference used
 * as the fallback. If verification is needed, a non-cancelable notice dialog opens, followed by a
 * form for a name and an identity number. The form's data is AES-encrypted and posted to the
 * server. On acceptance the code stores a preference, closes the form and calls into the Unity
 * side; on rejection it locks the submit button behind a countdown. Each outcome is also logged
 * and sent to MultiProcessBoxTracker. A separate method posts a form with OkHttp and delivers the
 * result on the main thread.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.melneza.baseutils.AesUtils;
import com.melneza.baseutils.AppBoxLogger;
import com.melneza.baseutils.PreferenceUtils;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class VerifyNoUtils {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String URL_NEED_VERIFY_TEST = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String URL_IDENTITY_TEST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Both server URLs are built once, when the class is initialized, from the base URL
     * AppConfigManager gives at that moment, so a later change to the base URL does not reach
     * these constants.
     */
    public static final String URL_NEED_VERIFY = StringFog.decrypt(new byte[]{}, new byte[]{}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String URL_IDENTITY = StringFog.decrypt(new byte[]{}, new byte[]{}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Lock time in seconds after a rejected submission; startRetryCountdown turns it into 20 *
     * 1000L = 20,000 ms.
     */
    private static final int RETRY_INTERVAL = 20;
    /**
     * Used only as the context for Toast messages; the dialogs are built on the Activity passed to
     * each method.
     */
    Context context;
    /**
     * Set to System.currentTimeMillis() when the server rejects a submission.
     */
    long lastSubmitTime = 0;

    /**
     * Result type of postVerifyRequest: true with the response body, or false with an error
     * message.
     */
    public interface VerifyCallback {
        void onResult(boolean success, String message);
    }

    public interface NeedVerifyCallback {
        void onResult(boolean need);
    }

    public VerifyNoUtils(Context context) {
        this.context = context;
    }

    /**
     * The runOnUiThread wrap covers only starting the request; the toast and the policy dialog are
     * shown from inside the NeedVerifyCallback, so they depend on the HTTP library delivering that
     * callback on the main thread.
     */
    public void checkAndShowDialog(final Activity activity) {
        activity.runOnUiThread(() -> isNeedVerified(need -> {
            if (!need) {
                Toast.makeText(context, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }

            showPolicyDialog(activity);
        }));
    }

    public void isNeedVerified(NeedVerifyCallback callback) {
        // cached flag, reported whenever the server answer cannot be used
        final boolean needVerify = PreferenceUtils.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        // One map per call, shared by the anonymous callbacks below, collecting the fields of the
        // tracking event; the success path may add both the decrypted answer and the raw response
        // before sending it.
        final HashMap<String, String> map = new HashMap<>();
        try {
            RetrofitHttpManager.get(URL_NEED_VERIFY)
                    .execute(new SimpleCallBack() {
                        @Override
                        public void onSuccess(Object response) {
                            handleResponse((String) response);
                        }

                        @Override
                        public void onError(ApiException e) {
                            AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
                            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                            callback.onResult(needVerify);
                        }

                        public void handleResponse(String response) {
                            AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + response);

                            try {
                                JSONObject json = new JSONObject(response);

                                int code = json.optInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                // Only code 1 counts as a usable answer. The data field holds
                                // AES-encrypted JSON whose boolean is read with optBoolean, so a
                                // missing key reads as false. For example, a response with code 0
                                // skips decryption and reports the cached flag.
                                if (code == 1) {
                                    String responseData = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}));

                                    // If the data field is empty or does not decrypt into valid
                                    // JSON, the exception goes to the catch below, which reports
                                    // the cached flag.
                                    JSONObject parsedData = new JSONObject(AesUtils.decrypt(responseData));
                                    boolean requireRealNameVerification = parsedData.optBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}));

                                    map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(requireRealNameVerification));
                                    // The fresh answer is persisted before the callback runs, so a
                                    // later failed request falls back to this value.
                                    PreferenceUtils.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), requireRealNameVerification);
                                    callback.onResult(requireRealNameVerification);
                                } else {
                                    callback.onResult(needVerify);
                                }
                                // Runs after either branch, so the raw response is tracked whether
                                // or not the code was 1.
                                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), response);
                                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                            } catch (Exception e) {
                                AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), response);
                                map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
                                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                                e.printStackTrace();
                                callback.onResult(needVerify);
                            }
                        }
                    });
        } catch (Exception e) {
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
            e.printStackTrace();
            callback.onResult(needVerify);
        }
    }

    /**
     * Full-screen and not cancelable, so Back or an outside tap cannot close it; the confirm
     * button is the only way forward.
     */
    final void showPolicyDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_ysdk_tips);
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCancelable(false);

        TextView tv = dialog.findViewById(R.id.tv_content);
        tv.setText(StringFog.decrypt(new byte[]{}, new byte[]{})
                + StringFog.decrypt(new byte[]{}, new byte[]{})
                + StringFog.decrypt(new byte[]{}, new byte[]{})
                + StringFog.decrypt(new byte[]{}, new byte[]{}) +
                StringFog.decrypt(new byte[]{}, new byte[]{}));

        // The notice is dismissed before the input form is created, so only one of the two dialogs
        // is on screen.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            showInputDialog(activity);
        });
        dialog.show();
    }

    /**
     * Builds the full-screen, non-cancelable form; every submit click reads the fields again and
     * may start a new request with its own callback.
     */
    private void showInputDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.BaseDialog);
        dialog.setContentView(R.layout.dialog_ysdk_verify);
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setCancelable(false);

        EditText etName = dialog.findViewById(R.id.et_name);
        EditText etId = dialog.findViewById(R.id.et_id);
        Button btn = dialog.findViewById(R.id.btn_submit);

        // Both values are trimmed first, so surrounding spaces neither count toward the length nor
        // make an otherwise blank field pass.
        btn.setOnClickListener(v -> {
            String name = etName.getText().toString().trim();
            String id = etId.getText().toString().trim();
            // the id number must have 15 or 18 characters
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id) && (id.length() == 18 || id.length() == 15)) {
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                JSONObject jsonObj = new JSONObject();

                // If building or encrypting the JSON throws, jsonObj stays empty and the request
                // body is "{}".
                try {
                    JSONObject realNameInfoObj = new JSONObject();
                    realNameInfoObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), id);
                    realNameInfoObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), name);
                    String encryptedData = AesUtils.encrypt(realNameInfoObj.toString());
                    jsonObj.put(StringFog.decrypt(new byte[]{}, new byte[]{}), encryptedData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Holds the tracking fields for this one submission, shared by the callback
                // methods below.
                HashMap<String, String> params = new HashMap<>();

                // The JSON is sent as a raw body whose media type comes from a fixed string, not
                // as a form.
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse(StringFog.decrypt(new byte[]{}, new byte[]{})),
                        jsonObj.toString());

                RetrofitHttpManager.post(URL_IDENTITY)
                        .requestBody(requestBody)
                        .execute(new SimpleCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                handleVerifyResponse((String)response);
                            }

                            @Override
                            public void onError(ApiException e) {
                                AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
                                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                Toast.makeText(context, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }

                            public void handleVerifyResponse(String response) {
                                AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + response);
                                params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), response);
                                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                try {
                                    JSONObject json = new JSONObject(response);
                                    int code = json.optInt(StringFog.decrypt(new byte[]{}, new byte[]{}));
                                    // Code 1 means the server accepted the data. The code stores a
                                    // false preference, closes the form and notifies the Unity
                                    // side with an empty argument. Any other code leaves the form
                                    // open.
                                    if (code == 1) {
                                        PreferenceUtils.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), false);
                                        dialog.dismiss();
                                        UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                                    } else {
                                        // The button is disabled before the countdown starts, so
                                        // it cannot be pressed again until onFinish re-enables it
                                        // about 20 seconds later.
                                        lastSubmitTime = System.currentTimeMillis();
                                        btn.setEnabled(false);
                                        startRetryCountdown(btn);
                                        Toast.makeText(context, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), response);
                                    params.put(StringFog.decrypt(new byte[]{}, new byte[]{}), e.getMessage());
                                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), params);
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                Toast.makeText(context, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Counts down RETRY_INTERVAL seconds in steps of one second and shows the remaining seconds on
     * the button.
     */
    final void startRetryCountdown(Button btn) {
        new CountDownTimer(RETRY_INTERVAL * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 12,750 ms left is shown as 12 followed
                // by a fixed suffix.
                btn.setText(millisUntilFinished / 1000 + StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFinish() {
                // The button label is replaced with a fixed string, not restored from its earlier
                // text.
                btn.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
                btn.setEnabled(true);
            }
        }.start();
    }


    /**
     * Builds a new OkHttpClient on every call, with 15-second connect, read and write timeouts. It
     * sends a form holding the four caller values plus two fixed pairs and one fixed header. The
     * call is enqueued, so the method returns at once and the result arrives later through the
     * callback.
     */
    public void postVerifyRequest(String url, String value1, String value2, String value3, String value4, VerifyCallback callback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                .build();

        RequestBody formBody = new FormBody.Builder()
                .add(StringFog.decrypt(new byte[]{}, new byte[]{}), value1)
                .add(StringFog.decrypt(new byte[]{}, new byte[]{}), value2)
                .add(StringFog.decrypt(new byte[]{}, new byte[]{}), value3)
                .add(StringFog.decrypt(new byte[]{}, new byte[]{}), value4)
                .add(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .add(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}))
                .post(formBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls onFailure on a background thread, so the result is posted to the
                // main looper before it reaches the caller.
                new Handler(Looper.getMainLooper()).post(() -> notifyIoFailure(callback, e));
            }

            private void notifyIoFailure(VerifyCallback callback, IOException e) {
                // A null callback is allowed; every path in this method then delivers nothing.
                if (callback != null) {
                    callback.onResult(false, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Only a 2xx status with a body counts as success. Any other status reports a
                    // fixed text plus the status code, for example a 404 becomes that text
                    // followed by 404.
                    if (response.isSuccessful() && response.body() != null) {
                        // The body is read into a String here, on the background thread, because
                        // the finally block closes it before the posted lambda runs.
                        String body =  response.body().string();
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(() -> notifySuccess(callback, body));
                        }
                    } else if (callback != null) {
                        String message = StringFog.decrypt(new byte[]{}, new byte[]{})  + response.code();
                        new Handler(Looper.getMainLooper()).post(() -> notifyHttpFailure(callback, message));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        String message = StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage();
                        new Handler(Looper.getMainLooper()).post(() -> notifyExceptionFailure(callback, message));
                    }
                } finally {
                    // Runs on every path, including the non-2xx one, so the response body is
                    // always closed.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }

            private void notifySuccess(VerifyCallback callback, String body) {
                callback.onResult(true, body);
            }

            private void notifyHttpFailure(VerifyCallback callback, String message) {
                callback.onResult(false, message);
            }

            private void notifyExceptionFailure(VerifyCallback callback, String message) {
                callback.onResult(false, message);
            }
        });
    }
}
