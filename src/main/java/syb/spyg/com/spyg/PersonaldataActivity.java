/*
 * Lets the signed-in user view and edit their profile, then uploads the changes. tianjia fills the
 * views from the shared LMTool.user object. Taps on each row open a sheet of choices, a date
 * picker or NicknameChangeActivity, and the results come back through onActivityResult into the
 * same views. A new picture goes through camera or gallery, then a crop step whose output file is
 * decoded, shown and kept in frome. The save button reads the views into map and calls loading,
 * which posts everything as a multipart request, copies the reply into LMTool.user, stores it with
 * FinalDb and closes the screen.
 */
package syb.spyg.com.spyg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbetra.syb.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import welderia.ActionSheetDialog;
import welderia.CircleImageView;
import welderia.Http_URL;
import welderia.LMFragmentActivity;
import welderia.LMTool;
import welderia.Photos;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

import melderia.system.GetImagePath;

public class PersonaldataActivity extends LMFragmentActivity implements View.OnClickListener
{
    /**
     * Request codes for the picture flow, each matched against the request code in
     * onActivityResult: 1 handles the camera shot, 2 a gallery pick and 3 the cropped result.
     */
    private static final int PHOTO_GRAPH = 1;// 拍照
    private static final int PHOTO_ZOOM = 2; // 缩放
    private static final int PHOTO_RESOULT = 3;// 结果
    /**
     * Equal to the platform's RESULT_CANCELED value, so a cancelled child screen is ignored before
     * any request code is checked.
     */
    private static final int NONE = 0;
    private CircleImageView personaldata_pic;
    private LinearLayout personaldata_pic_lin;
    private LinearLayout personaldata_name_lin;
    private TextView personaldata_name;
    private LinearLayout personaldata_sex_lin;
    private TextView personaldata_sex;
    private LinearLayout personaldata_data_lin;
    private TextView personaldata_data;

    private TextView title_right_text;
    private LinearLayout personaldata_jieshao_lin;
    private TextView personaldata_jieshao;
    private TextView personaldata_username;
    /**
     * Holds the value returned by Photos.setPicToView for the latest cropped picture. loading
     * sends it as the user_photo part, so it keeps its initial value until a crop result has been
     * decoded.
     */
    private String frome="";
    /**
     * Form fields for the save request. The same map is reused on every save, and each put
     * replaces the earlier value under that key.
     */
    private Map<String,String> map=new HashMap<>();
    FinalDb db;

    @Override
    public Integer getContent()
    {
        return R.layout.personaldata;
    }

    @Override
    protected void findViews()
    {
        personaldata_pic= (CircleImageView) findViewById(R.id.personaldata_pic);
        personaldata_pic_lin= (LinearLayout) findViewById(R.id.personaldata_pic_lin);
        personaldata_name_lin= (LinearLayout) findViewById(R.id.personaldata_name_lin);
        personaldata_name= (TextView) findViewById(R.id.personaldata_name);
        personaldata_sex_lin= (LinearLayout) findViewById(R.id.personaldata_sex_lin);
        personaldata_sex= (TextView) findViewById(R.id.personaldata_sex);
        personaldata_data_lin= (LinearLayout) findViewById(R.id.personaldata_data_lin);
        personaldata_data= (TextView) findViewById(R.id.personaldata_data);
        title_right_text= (TextView) findViewById(R.id.title_right_text);
        personaldata_jieshao_lin= (LinearLayout) findViewById(R.id.personaldata_jieshao_lin);
        personaldata_jieshao= (TextView) findViewById(R.id.personaldata_jieshao);
        personaldata_username= (TextView) findViewById(R.id.personaldata_username);
    }

    @Override
    protected void init()
    {
        setLMtiele("个人资料");
        personaldata_pic.setUseDefaultStyle(false);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("保存");
        title_right_text.setOnClickListener(this);
        personaldata_pic_lin.setOnClickListener(this);
        personaldata_name_lin.setOnClickListener(this);
        personaldata_sex_lin.setOnClickListener(this);
        personaldata_data_lin.setOnClickListener(this);
        personaldata_jieshao_lin.setOnClickListener(this);
        // The database is opened once here, before any save can start, because loading's callback
        // calls db.save on it.
        db=FinalDb.create(this);
        tianjia();
    }

    /*添加资料*/
    public void tianjia(){
        // Fills every view from the shared LMTool.user, so the screen opens with the last values
        // saved or received.
        finalB(personaldata_pic,LMTool.user.getUser_photo());
        personaldata_name.setText(LMTool.user.getNickname());
        personaldata_data.setText(LMTool.user.getBirthday());
        personaldata_jieshao.setText(LMTool.user.getUser_desc());
        personaldata_username.setText(LMTool.user.getUser_name());
        // Only the string "1" shows 男. Any other value, including the "2" the save button sends,
        // shows 女, so the mapping used at save time round-trips.
        if(LMTool.user.getSex().equals("1")){
            personaldata_sex.setText("男");
        }else{
            personaldata_sex.setText("女");
        }
        if(LMTool.user.getBaby_sex().equals("1")){}
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId()){
            // Both sheet items leave this screen for the camera or the gallery. The chosen picture
            // comes back through onActivityResult, not here.
            case R.id.personaldata_pic_lin://头像
                new Photos();
                new ActionSheetDialog(PersonaldataActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(false)
                        .addSheetItem("拍照",
                                ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        Photos.photosupload(PersonaldataActivity.this);
                                    }
                                }).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Photos.localalbum(PersonaldataActivity.this);
                            }
                        }).show();
                break;
            // Nickname and self-introduction both use request code 100 and pass the current text
            // as "context". onActivityResult tells them apart by result code: 11 for nickname and
            // 33 for introduction.
            case R.id.personaldata_name_lin:
                Intent intent_nickname=new Intent(PersonaldataActivity.this,NicknameChangeActivity.class);
                intent_nickname.putExtra("name","昵称");
                intent_nickname.putExtra("context",personaldata_name.getText().toString());
                startActivityForResult(intent_nickname,100);
                break;
            case R.id.personaldata_sex_lin:
                // Sex is changed only on screen here. It is turned back into "1" or "2" when the
                // save button is pressed.
                new ActionSheetDialog(PersonaldataActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(false)
                        .addSheetItem("男",
                                ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
                                {
                                    @Override
                                    public void onClick(int which)
                                    {
                                        personaldata_sex.setText("男");
                                    }
                                }).addSheetItem("女",
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener()
                        {
                            @Override
                            public void onClick(int which)
                            {
                                personaldata_sex.setText("女");
                            }
                        }).show();
                break;
            case R.id.personaldata_jieshao_lin:
                Intent intent_jieshao=new Intent(PersonaldataActivity.this,NicknameChangeActivity.class);
                intent_jieshao.putExtra("name","自我介绍");
                intent_jieshao.putExtra("context",personaldata_jieshao.getText().toString());
                startActivityForResult(intent_jieshao,100);
                break;
            case R.id.personaldata_babyname_lin:
                Intent intent_babynickname=new Intent(PersonaldataActivity.this,NicknameChangeActivity.class);
                intent_babynickname.putExtra("name","宝宝昵称");
                startActivityForResult(intent_babynickname,100);
                break;
            case R.id.personaldata_babysex_lin:
                new ActionSheetDialog(PersonaldataActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(false).show();
                break;
            case R.id.personaldata_data_lin:
                // Hands the birthday TextView to timedialog. Whatever text that view holds at save
                // time is sent as the birthday.
                timedialog.Long_dialog(personaldata_data);
                break;
            case R.id.title_right_text:
                String sex;
                // The code is read back from the displayed text. For example, a view showing 女
                // gives sex "2", and only 男 gives "1".
                if(personaldata_sex.getText().toString().equals("男")){
                    sex="1";
                }else{
                    sex="2";
                }
                map.put("nickname",personaldata_name.getText().toString());
                map.put("sex",sex);
                map.put("user_desc",personaldata_jieshao.getText().toString());
                map.put("birthday",personaldata_data.getText().toString());
                // NowActivity is set to this screen just before the progress dialog is shown. The
                // dialog is dismissed first thing in loading's callback.
                LMTool.NowActivity=this;
                LMTool.ShowDialog();
                loading();
                break;
        }
    }
    @Override
    protected void onActivityResult(int srt,int resultCode,Intent intent){super.onActivityResult(srt,resultCode,intent);
        // Because NONE is 0, the cancel result, a camera, gallery or editor screen that was backed
        // out of returns here and nothing changes.
        if(resultCode==NONE){
            return;
        }
        // 拍照
        if (srt==PHOTO_GRAPH) {
            File file = new File(Environment.getExternalStorageDirectory() + Photos.picloc,Photos.picname);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                Uri str= FileProvider.getUriForFile(PersonaldataActivity.this,"com.lanbetra.syb.provider",file);
                Photos.TitlePhotoZoom(str, PersonaldataActivity.this);
            }else{
                Photos.TitlePhotoZoom(Uri.fromFile(file),PersonaldataActivity.this);
            }
        }
        // 读取相册缩放图片
        if(intent!=null){
            if (srt==PHOTO_ZOOM) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                // On N and later, GetImagePath first turns the gallery URI into a file path, which
                // is then re-wrapped as a FileProvider URI before cropping. Older versions crop
                // the gallery URI directly.
                File imgUri=new File(GetImagePath.getPath(PersonaldataActivity.this,intent.getData()));
                Uri dataache= FileProvider.getUriForFile(PersonaldataActivity.this,"com.lanbetra.syb.provider",imgUri);
                Photos.TitlePhotoZoom(dataache,PersonaldataActivity.this);
            }else{
                if (intent != null) {
                    Uri uri = intent.getData();
                    Photos.TitlePhotoZoom(uri,PersonaldataActivity.this);
                }
            }
        }
        // 处理结果
        if (srt==PHOTO_RESOULT) {
            if (intent != null) {

                // The crop output is read back from Photos.picout through the FileProvider on
                // every Android version. Only a bitmap that decodes replaces the shown picture and
                // frome.
                File file = new File(Environment.getExternalStorageDirectory() + Photos.picloc, Photos.picout);
                Uri str = FileProvider.getUriForFile(PersonaldataActivity.this, "com.lanbetra.syb.provider", file);

                Bitmap photo = null;
                try {
                    // If the file cannot be opened, photo stays null and the current picture is
                    // kept.
                    InputStream in = getContentResolver().openInputStream(str);
                    try {
                        photo = BitmapFactory.decodeStream(in);
                    } finally {
                        // The stream is closed in finally so it is released even if decoding
                        // throws.
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photo != null) {
                    frome=Photos.setPicToView(photo);
                    personaldata_pic.setImageBitmap(photo);
                }
            }
        }
        // These checks use the result code, not the request code, because both editor launches use
        // 100. 11 carries a new nickname and 33 a new introduction, each read from the "context"
        // extra.
        if(resultCode==11){
            personaldata_name.setText(intent.getStringExtra("context"));
        }if (resultCode==33) {
            personaldata_jieshao.setText(intent.getStringExtra("context"));
        }
      }
    }




    /**
     * Posts map to Http_URL.Personaldata, with frome as the user_photo part. The callback handles
     * three replies: null, missing "result", and success.
     */
    public void loading(){
        postMultiPart(Http_URL.Personaldata, "user_photo", frome, map, new LmCallback() {
            @Override
            public void onSucceed(JSONObject result) {
                LMTool.DismissDialog();
                Log.d("data_json", "" + result);
                try {
                    if (result == null){
                        toast("网络出现问题~");
                    } else {
                        // If the reply has no "result" object, the server message is shown and
                        // nothing is saved.
                        JSONObject json = result.optJSONObject("result");
                        if (json == null) {
                            toast(result.optString("message"));
                            return;
                        }
                        // On success every profile field is overwritten from the reply, with
                        // optString giving an empty string for any missing key. The whole user is
                        // then stored with FinalDb.
                        LMTool.user.setApp_money(json.optString("app_money"));
                        LMTool.user.setUser_id(json.optString("user_id"));
                        LMTool.user.setUser_name(json.optString("user_name"));
                        LMTool.user.setUser_photo(json.optString("user_photo"));
                        LMTool.user.setTimes(json.optString("times"));
                        LMTool.user.setBirthday(json.optString("birthday"));
                        LMTool.user.setCode(json.optString("code"));
                        LMTool.user.setSex(json.optString("sex"));
                        LMTool.user.setReal_name(json.optString("real_name"));
                        LMTool.user.setNickname(json.optString("nickname"));
                        LMTool.user.setUser_desc(json.optString("user_desc"));
                        LMTool.user.setBaby_name(json.optString("baby_name"));
                        LMTool.user.setBaby_sex(json.optString("baby_sex"));
                        LMTool.user.setBaby_birthday(json.optString("baby_birthday"));
                        db.save(LMTool.user);
                        toast(result.optString("message"));
                        // Finishing is delayed 500 ms, so the server message toast is posted
                        // before the screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                              finish();
                            }
                        },500);
                    }
                } catch (Exception e) {
                    // Any exception while applying the reply becomes an error toast instead of a
                    // crash.
                    toastERROR("" + e);
                }
            }
        });
    }
}
