package cn.velvodex.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.InputType;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TimePicker;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * The app's confirm, input and picker dialogs. Each answer goes to the listener of its button;
 * the dialog closes after a button unless said otherwise.
 */
public class DialogUtil {

    public interface ClickYes {
        void onClickYes();
    }

    public interface ClickNo {
        void onClickNo();
    }

    public interface ClickEditYes {
        void onClickEditYes(String content);
    }

    public interface ClickNumberPickerYes {
        void onClickNumberPickerYes(String value);
    }

    public interface ClickCommentYes {
        void onClickCommentYes(String content, int score);
    }

    public interface ClickPayWX {
        void onClickPayWX();
    }

    public interface ClickPayAli {
        void onClickPayAli();
    }

    public interface ClickShareWX {
        void onClickShareWX();
    }

    public interface ClickShareSessionWX {
        void onClickShareSessionWX();
    }

    /** customEditDialog's kind of input that takes a number (the photo price). */
    public static final int EDIT_KIND_NUMBER = 3;

    private final Context mContext;

    public DialogUtil(Context context) {
        mContext = context;
    }

    private AlertDialog.Builder builder() {
        return new AlertDialog.Builder(mContext);
    }

    private static Dialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * A question with a confirm and a cancel button.
     */
    public Dialog customTwoButtonDialog(String message, String yesText, String noText, ClickYes yes, ClickNo no) {
        return show(builder().setMessage(message)
                .setPositiveButton(yesText, (d, w) -> yes.onClickYes())
                .setNegativeButton(noText, (d, w) -> no.onClickNo()));
    }

    /**
     * A title and an explaining text, with a confirm and a cancel button.
     */
    public Dialog customTwoTextDialog(String title, String message, String yesText, String noText, ClickYes yes, ClickNo no) {
        return show(builder().setTitle(title).setMessage(message)
                .setPositiveButton(yesText, (d, w) -> yes.onClickYes())
                .setNegativeButton(noText, (d, w) -> no.onClickNo()));
    }

    /**
     * A text with a confirm and a cancel button.
     */
    public Dialog customOneTextDialog(String message, String yesText, String noText, ClickYes yes, ClickNo no) {
        return customTwoButtonDialog(message, yesText, noText, yes, no);
    }

    /**
     * A message with one button.
     */
    public Dialog customOneBtnDialog(boolean cancelable, String message, String yesText, ClickYes yes) {
        return show(builder().setMessage(message).setCancelable(cancelable)
                .setPositiveButton(yesText, (d, w) -> yes.onClickYes()));
    }

    /**
     * A text field under a title; the confirm button hands over the text, unless it is empty.
     *
     * @param kind what is asked for: {@value #EDIT_KIND_NUMBER} takes a number, any other kind text
     */
    public Dialog customEditDialog(String title, String yesText, String noText, int kind, ClickEditYes yes, ClickNo no) {
        EditText input = new EditText(mContext);
        input.setInputType(kind == EDIT_KIND_NUMBER ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        return show(builder().setTitle(title).setView(input)
                .setPositiveButton(yesText, (d, w) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        yes.onClickEditYes(text);
                    }
                })
                .setNegativeButton(noText, (d, w) -> no.onClickNo()));
    }

    /**
     * A year, from 2010 to this year.
     */
    public Dialog customNumberPickerDialog(String title, String yesText, String noText, ClickNumberPickerYes yes, ClickNo no) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return numberPicker(title, yesText, noText, 2010, year, year, yes, no);
    }

    /**
     * A number of days, from 1 to 30.
     */
    public Dialog refundDayPickerDialog(String title, String yesText, String noText, ClickNumberPickerYes yes, ClickNo no) {
        return numberPicker(title, yesText, noText, 1, 30, 1, yes, no);
    }

    private Dialog numberPicker(String title, String yesText, String noText, int min, int max, int value,
                                ClickNumberPickerYes yes, ClickNo no) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return show(builder().setTitle(title).setView(picker)
                .setPositiveButton(yesText, (d, w) -> yes.onClickNumberPickerYes(String.valueOf(picker.getValue())))
                .setNegativeButton(noText, (d, w) -> no.onClickNo()));
    }

    /**
     * A date, "yyyy-MM-dd".
     */
    public Dialog birthDayNumberPickerDialog(String title, String yesText, String noText, ClickNumberPickerYes yes, ClickNo no) {
        DatePicker picker = new DatePicker(mContext);
        return show(builder().setTitle(title).setView(picker)
                .setPositiveButton(yesText, (d, w) -> yes.onClickNumberPickerYes(String.format(Locale.getDefault(),
                        "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth())))
                .setNegativeButton(noText, (d, w) -> no.onClickNo()));
    }

    /**
     * A date and time, "yyyy-MM-dd HH:mm". The dialog stays open after the confirm button: the
     * listener closes the returned dialog when it accepts the time.
     */
    public Dialog campaignSignUpPickerDialog(String title, String yesText, String noText, ClickNumberPickerYes yes, ClickNo no) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(mContext);
        TimePicker timePicker = new TimePicker(mContext);
        timePicker.setIs24HourView(true);
        layout.addView(datePicker);
        layout.addView(timePicker);
        AlertDialog dialog = builder().setTitle(title).setView(layout)
                .setPositiveButton(yesText, null)
                .setNegativeButton(noText, (d, w) -> no.onClickNo())
                .create();
        dialog.show();
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        confirm.setOnClickListener(v -> yes.onClickNumberPickerYes(String.format(Locale.getDefault(),
                "%04d-%02d-%02d %02d:%02d", datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute())));
        return dialog;
    }

    /**
     * A text and a score of 1 to 5 stars.
     *
     * @param score the stars set at first
     */
    public Dialog customCommentDialog(String yesText, String noText, int score, ClickCommentYes yes, ClickNo no) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        RatingBar ratingBar = new RatingBar(mContext);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setRating(score);
        EditText input = new EditText(mContext);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(ratingBar, wrap);
        layout.addView(input);
        return show(builder().setView(layout)
                .setPositiveButton(yesText, (d, w) -> yes.onClickCommentYes(input.getText().toString().trim(),
                        (int) ratingBar.getRating()))
                .setNegativeButton(noText, (d, w) -> no.onClickNo()));
    }

    /**
     * Offers paying the original of a photo to its author, in yuan.
     *
     * @param fee the price in fen
     */
    public Dialog buyPhotoDialog(String authorIcon, String authorName, int fee, ClickYes yes, ClickNo no) {
        return show(builder().setTitle("下载原图")
                .setMessage("下载" + authorName + "的原图需支付" + String.format(Locale.getDefault(), "%.2f", fee / 100.0) + "元")
                .setPositiveButton("支付", (d, w) -> yes.onClickYes())
                .setNegativeButton("取消", (d, w) -> no.onClickNo()));
    }

    /**
     * Plays back a recording; confirm sends it, cancel drops it.
     */
    public Dialog customRecordDialog(String title, String audioPath, int position, ClickYes yes, ClickNo no) {
        MediaPlayer player = new MediaPlayer();
        Button play = new Button(mContext);
        play.setText("播放");
        play.setOnClickListener(v -> {
            try {
                player.reset();
                player.setDataSource(audioPath);
                player.prepare();
                player.start();
            } catch (IOException | IllegalStateException e) {
                T.showShort(mContext, "无法播放录音");
            }
        });
        AlertDialog dialog = builder().setTitle(title).setView(play)
                .setPositiveButton("发送", (d, w) -> yes.onClickYes())
                .setNegativeButton("取消", (d, w) -> no.onClickNo())
                .create();
        dialog.setOnDismissListener(d -> player.release());
        dialog.show();
        return dialog;
    }

    /**
     * Pay by WeChat or Alipay.
     */
    public Dialog customPayDialog(ClickPayWX wx, ClickPayAli ali, ClickNo no) {
        return show(builder().setTitle("选择支付方式")
                .setItems(new String[]{"微信支付", "支付宝支付"}, (d, which) -> {
                    if (which == 0) {
                        wx.onClickPayWX();
                    } else {
                        ali.onClickPayAli();
                    }
                })
                .setNegativeButton("取消", (d, w) -> no.onClickNo()));
    }

    /**
     * Share to WeChat moments or to a WeChat chat.
     */
    public Dialog customShareDialog(ClickShareWX moments, ClickShareSessionWX session, ClickNo no) {
        return show(builder().setTitle("分享到")
                .setItems(new String[]{"微信朋友圈", "微信好友"}, (d, which) -> {
                    if (which == 0) {
                        moments.onClickShareWX();
                    } else {
                        session.onClickShareSessionWX();
                    }
                })
                .setNegativeButton("取消", (d, w) -> no.onClickNo()));
    }
}
