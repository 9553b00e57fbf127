/*
 * Runs Baidu OCR on screen captures and limits it with a daily quota. rect or full captures the
 * screen through YYScreenCutSDK. resloveBitmap then saves the bitmap as a PNG and calls startOCR,
 * which counts today's calls unless ADSDK.mIsGDT is set. After five calls, startOCR asks the user
 * to watch an ad in full before recognizing. resloveMethod sends the image to
 * recognizeGeneralBasic and joins the recognized lines, which are stored in DataUtil.OCRResult and
 * shown in OCRResultActivity. The daily count lives in SharedPreferences and, when external
 * storage is present, also in a JSON file that getAccountingNum reads instead.
 */
package com.brabevel.definehand.OCR;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brabevel.definehand.AD.ADSDK;
import com.brabevel.definehand.AD.MyApp;
import com.brabevel.definehand.Util.DataUtil;
import com.brabevel.definehand.Util.FileUtils;
import com.brabevel.definehand.Util.ImgUtil;
import com.brabevel.definehand.Util.LayoutDialogUtil;
import com.brabevel.definehand.Util.LogUtil;
import com.brabevel.definehand.Util.TimeUtils;
import com.brabevel.yypermissionlibrary.SDK.YYPerUtils;
import com.brabevel.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.brabevel.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class OCRSDK {

    private static final String TAG = "OCRSDK";

    /**
     * An eagerly created singleton with no instance fields, so the instance only groups init,
     * startOCR and resloveMethod.
     */
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**
     * Requests the access token the OCR client uses, with the application context; the outcome is
     * only logged and nothing is retried here.
     */
    public void init(){
        OCR.getInstance(MyApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // 调用成功，返回AccessToken对象
                LogUtil.d(TAG, "获取token成功");
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.d(TAG, "获取token失败");
            }
        }, MyApp.getContext());
    }

    /**
     * Receives either the recognized text or, when an exception is thrown inside resloveMethod's
     * try block, a message starting with "识别错误：".
     */
    public interface OnORCResultListener {
        void result(String result);
    }

    public void startOCR(final Context context, final String path, final OCRSDK.OnORCResultListener onORCResultListener) {
        // When ADSDK.mIsGDT is set, recognition runs with no counting and no dialog.
        if(ADSDK.mIsGDT){
            resloveMethod(context, path, onORCResultListener);
        }else {
            // num is the count before this call. The stored value is raised first, so the sixth
            // call of a day (num == 5) is the first to show the dialog.
            int num = getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay());
            // The count is raised before the dialog, so a cancelled or unfinished ad still counts:
            // from num 5 the stored value becomes 6, and the next call asks again.
            setAccountingNum(MyApp.getContext(),TimeUtils.getAlarmTimeDay(),num+1);
            if(num>=5){
                LayoutDialogUtil.showSureDialog(context, "温馨提示",
                        "为避免部分用户恶意调用接口，同时为了软件可持续发展，每天超出5次后，需完整观看广告才可继续识别哦，希望理解！",
                        true, true,"取消", "增加5次", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            ADSDK.getInstance().showAD(MyApp.getContext(), false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean success) {
                                    if(success){
                                        // Resetting to 0 discards the raise made above, so this
                                        // call is not counted and the next five calls read 0 to 4
                                        // and pass without a dialog, which matches the "增加5次"
                                        // button.
                                        setAccountingNum(MyApp.getContext(),TimeUtils.getAlarmTimeDay(),0);
                                        resloveMethod(context, path, onORCResultListener);
                                    }else{
                                        YYSDK.toast(YYSDK.YToastEnum.err, "需要观看完整广告哦！");
                                    }
                                }
                            });
                        }
                    }
                });
            }else{
                resloveMethod(context, path, onORCResultListener);
            }
        }
    }

    /**
     * Recognized text goes through the result(String) callback and an SDK error is toasted; an
     * exception before the SDK call still goes through result as an error message.
     */
    private void resloveMethod(Context context, String path, final OCRSDK.OnORCResultListener onORCResultListener) {
        try {
            final File imgFile = new File(path);
            // A missing path is created as an empty file so that the SDK is handed an existing
            // file.
            if(!imgFile.exists()){
                imgFile.createNewFile();
            }

            final StringBuffer sb = new StringBuffer();
            GeneralBasicParams param = new GeneralBasicParams();
            // Asks the service to detect the image's orientation before reading it.
            param.setDetectDirection(true);
            param.setImageFile(imgFile);

            OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    List<WordSimple> wordSimpleList = result.getWordList();
                    // Each word block ends with a newline, so blocks "A" and "B" produce "A\nB\n",
                    // and an empty list produces "".
                    for (WordSimple wordSimple : wordSimpleList) {
                        // wordSimple不包含位置信息
                        sb.append(wordSimple.getWords());
                        sb.append("\n");
                    }
                    // With a null listener, the recognized text is dropped.
                    if (onORCResultListener != null) {
                        onORCResultListener.result(sb.toString());
                    }
                }

                @Override
                public void onError(OCRError error) {
                    LogUtil.d(TAG, "onResult: 文字识别失败：" + error.getMessage());
                    // A failure is shown as one; result is left for recognized text.
                    YYSDK.toast(YYSDK.YToastEnum.err, "识别失败：" + error.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions from creating the file or starting the SDK call reach the caller through
            // the same callback as recognized text.
            if (onORCResultListener != null) {
                onORCResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }

    public static int getAccountingNum(Context context, String day){
        // With external storage present, only the file is read; SharedPreferences is read only
        // when hasSD returns false.
        if(YYPerUtils.hasSD()) {
            // The name is ADSDK.appFlag followed by "or.jar", and the file holds the JSON written
            // by saveOCRNum.
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + "or.jar");
            if (file.exists()) {
                String data = getFileString(file);
                NumBean bean = null;
                try {
                    bean = new Gson().fromJson(data,NumBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                int num = 0;
                // This compares against today's day, not the day parameter. A count saved on an
                // earlier day, or an empty or unreadable file, reads as 0, so the count resets at
                // the day change.
                if(bean != null && TimeUtils.getAlarmTimeDay().equals(bean.getDay())){
                    num = bean.getNum();
                }
                LogUtil.d(TAG,"num0000:"+num);
                return num;
            }
        }else{
            // The key is "setAccountingNum" plus the day string, so each day gets its own key and
            // a new day starts from the default 0.
            return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                    .getInt("setAccountingNum"+day,0);
        }
        // Reached when storage is present but the file does not exist yet, so the first call
        // returns 0.
        return 0;
    }

    public static void setAccountingNum(Context context, String day, int num){
        // commit writes synchronously, so a getAccountingNum call right after this reads the new
        // value when no storage is present.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putInt("setAccountingNum"+day,num)
        .commit();

        if(YYPerUtils.hasSD()) {
            // The file always records today's day rather than the day argument; startOCR passes
            // today's day as well, so the two stores agree.
            saveOCRNum(TimeUtils.getAlarmTimeDay(), num);
        }
    }

    public static void saveOCRNum(String day, int num) {
        try {
            // The serialized day and count are what getAccountingNum reads back and checks against
            // today.
            NumBean bean = new NumBean(day,num);
            String data = new Gson().toJson(bean);
            File resDir = new File(Environment.getExternalStorageDirectory() + "/AndroidData");
            if(!resDir.exists()){
                resDir.mkdirs();
            }

            File jar = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag+"or.jar");
            if(!jar.exists()){
                new File(jar.getParent()).mkdirs();
                jar.createNewFile();
            }
            // FileOutputStream replaces the earlier contents, so the file holds only the latest
            // day and count.
            FileOutputStream jarEnOutputStream = new FileOutputStream(jar);
            jarEnOutputStream.write(data.getBytes());
            jarEnOutputStream.close();
        }catch (Exception e){
            // Write failures are only printed; the SharedPreferences copy has already been
            // committed by setAccountingNum.
            e.printStackTrace();
        }
    }

    /**
     * 获取文件的文本: null for a missing or unreadable file. Lines are joined with no separator,
     * which is fine for the single-line JSON written by saveOCRNum.
     */
    public static String getFileString(File file) {
        return FileUtils.readFileToString(file);
    }

    public static void rect() {
        // Both rect and full end in resloveBitmap, which starts recognition only for a successful
        // capture.
        YYSDK.toast(YYSDK.YToastEnum.warn, "请拖动选择目标图片");
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean result, Bitmap bitmap) {
                resloveBitmap(result, bitmap);
            }
        });
    }

    public static void full() {
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean result, Bitmap bitmap) {
                resloveBitmap(result, bitmap);
            }
        });
    }

    private static void resloveBitmap(boolean result, Bitmap bitmap) {
        if (result) {
            try {
                // The PNG goes to the app's internal files directory and is named after the
                // current time.
                File imgPath = new File(MyApp.getContext().getFilesDir(), TimeUtils.getCurrentTime() + ".png");
                if (!imgPath.exists()) {
                    new File(imgPath.getParent()).mkdirs();
                    imgPath.createNewFile();
                }

                // The path returned by saveBitmpToFile, not imgPath, is the one handed to
                // recognition.
                String resultPath = ImgUtil.saveBitmpToFile(bitmap, imgPath);

                OCRSDK.getInstance().startOCR(MyApp.getInstance(), resultPath, new OCRSDK.OnORCResultListener() {
                    @Override
                    public void result(String result) {
                        // The text is stored statically before the launch because
                        // OCRResultActivity reads it in onCreate; an error message from
                        // resloveMethod's catch takes this same path and also shows the success
                        // toast.
                        DataUtil.OCRResult = result;
                        YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                        Intent intent = new Intent(MyApp.getContext(), OCRResultActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApp.getContext().startActivity(intent);
                    }
                });
            }catch (IOException e){
                // If the file cannot be created or saved, recognition is skipped and the exception
                // is only printed.
                e.printStackTrace();
            }
        } else {
            YYSDK.toast(YYSDK.YToastEnum.err, "识别失败");
        }
    }
}
