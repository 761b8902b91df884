/*
 * Binds a list of home-page channels to list rows. Each row shows the channel name and up to three
 * courses side by side, each as a square image with play count, title and description. setList
 * swaps in the channel list and refreshes the view. getView, called once per row by the list
 * widget, reuses inflated rows through ViewHolder tags, resets the three course slots, then fills
 * and wires only the visible ones. Tapping a course opens HomeClassroomDetailActivity with that
 * course's fields and a formatted price, and tapping the channel header opens ChatActivity for
 * that channel.
 */
package cn.velvodex.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvodex.activity.ChatActivity;
import cn.velvodex.activity.HomeClassroomDetailActivity;
import cn.velvodex.dao.model.AudienceType;
import cn.velvodex.dao.model.GroupType;
import cn.velvodex.dao.model.MsgItem;
import cn.velvodex.model.HomeClassChannelModel;
import cn.velvodex.model.HomeClassCourseModel;
import cn.velvodex.utils.HFinalBitmap;
import cn.velvodex.utils.HfMessageUtil;
import cn.velvodex.utils.ViewUtils;
import cn.velvodex.utils.res.ResManager;
import cn.velvodex.view.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.velvodex.activity.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 主页三张图列表
 * 
 */
public class HomeClassroomListAdapter extends BaseAdapter {

	private String TAG = this.getClass().getSimpleName();

	private Context mContext;
	private List<HomeClassChannelModel> list = new ArrayList<HomeClassChannelModel>();

	private OnSchoolSelectListener listener;

	private HFinalBitmap mFinalBitMap;
	private int screenWidth;
	private int imageWidth;
	/**
	 * bd_100 and df turn the fee into a whole-unit price string: the fee is divided by 100 and
	 * formatted with no decimals, so 1999 becomes 19.99 and then "20".
	 */
	BigDecimal bd_100 = new BigDecimal(100);
	DecimalFormat df = new DecimalFormat("#0");
	

	public HomeClassroomListAdapter(Context context) {
		mContext = context;
		mFinalBitMap = HFinalBitmap.create(context);
		screenWidth = ViewUtils.getScreenWidth(mContext);
		// Each image is a third of the screen width left after subtracting
		// ViewUtils.dip2px(mContext, 35). With a 1080 px screen and 105 returned, (1080 - 105) / 3
		// = 325 px, and integer division drops any remainder. The value is computed once and
		// shared by every row.
		imageWidth = (screenWidth - ViewUtils.dip2px(mContext, 35)) / 3;
	}

	/**
	 * Keeps the caller's list object itself rather than a copy, then asks the list widget to
	 * redraw. A null list would make getCount throw.
	 */
	public void setList(List<HomeClassChannelModel> list) {
		this.list = list;
		HomeClassroomListAdapter.this.notifyDataSetChanged();
	}

	public List<HomeClassChannelModel> getList() {
		return this.list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.e(TAG, "list.size===" + this.list.size() + "position===" + position);
		ViewHolder holder = null;
		final HomeClassChannelModel mContent = list.get(position);
		// Only a fresh row is inflated and scanned with findViewById; a recycled row brings its
		// cached views back through the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.home_classroom_item, null);
			holder.itemLl = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.channelRl = (RelativeLayout) convertView.findViewById(R.id.rl_channel_title);
			holder.tvChannelName = (TextView) convertView.findViewById(R.id.tv_channel_name);
			holder.LlhomeClassItem1 = (LinearLayout) convertView.findViewById(R.id.ll_home_class_item1);
			holder.LlhomeClassItem2 = (LinearLayout) convertView.findViewById(R.id.ll_home_class_item2);
			holder.LlhomeClassItem3 = (LinearLayout) convertView.findViewById(R.id.ll_home_class_item3);
			holder.ivHomeClassPic1 = (RoundedImageView) convertView.findViewById(R.id.iv_home_class_item_pic1);
			holder.ivHomeClassPic2 = (RoundedImageView) convertView.findViewById(R.id.iv_home_class_item_pic2);
			holder.ivHomeClassPic3 = (RoundedImageView) convertView.findViewById(R.id.iv_home_class_item_pic3);
			holder.tvHomeClassPlayCount1 = (TextView) convertView.findViewById(R.id.tv_play_counts1);
			holder.tvHomeClassPlayCount2 = (TextView) convertView.findViewById(R.id.tv_play_counts2);
			holder.tvHomeClassPlayCount3 = (TextView) convertView.findViewById(R.id.tv_play_counts3);
			holder.tvHomeClassName1 = (TextView) convertView.findViewById(R.id.tv_class_name1);
			holder.tvHomeClassName2 = (TextView) convertView.findViewById(R.id.tv_class_name2);
			holder.tvHomeClassName3 = (TextView) convertView.findViewById(R.id.tv_class_name3);
			holder.tvHomeClassDesc1 = (TextView) convertView.findViewById(R.id.tv_class_desc1);
			holder.tvHomeClassDesc2 = (TextView) convertView.findViewById(R.id.tv_class_desc2);
			holder.tvHomeClassDesc3 = (TextView) convertView.findViewById(R.id.tv_class_desc3);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.tvChannelName.setText(mContent.getChannelName());
		// All three slots are hidden first because a recycled row may still show slots from a
		// channel with more courses. With zero or more than three courses they stay GONE, and the
		// row shows only the channel name.
		holder.LlhomeClassItem1.setVisibility(View.GONE);
		holder.LlhomeClassItem2.setVisibility(View.GONE);
		holder.LlhomeClassItem3.setVisibility(View.GONE);
		// Empty placeholder models keep these variables non-null; they are read only for slots
		// that the branches below make visible.
		HomeClassCourseModel itemCourse1 = new HomeClassCourseModel();
		HomeClassCourseModel itemCourse2 = new HomeClassCourseModel();
		HomeClassCourseModel itemCourse3 = new HomeClassCourseModel();
		if (mContent.getCourses().size() == 1) {
			holder.LlhomeClassItem1.setVisibility(View.VISIBLE);
			// Unused slots are INVISIBLE rather than GONE, so they still occupy their space and
			// the filled slots keep the same position and size as in a full row.
			holder.LlhomeClassItem2.setVisibility(View.INVISIBLE);
			holder.LlhomeClassItem3.setVisibility(View.INVISIBLE);
			itemCourse1 = mContent.getCourses().get(0);
		
		} else if (mContent.getCourses().size() == 2) {
			holder.LlhomeClassItem1.setVisibility(View.VISIBLE);
			holder.LlhomeClassItem2.setVisibility(View.VISIBLE);
			holder.LlhomeClassItem3.setVisibility(View.INVISIBLE);
			itemCourse1 = mContent.getCourses().get(0);
			itemCourse2 = mContent.getCourses().get(1);
			

		} else if (mContent.getCourses().size() == 3) {
			holder.LlhomeClassItem1.setVisibility(View.VISIBLE);
			holder.LlhomeClassItem2.setVisibility(View.VISIBLE);
			holder.LlhomeClassItem3.setVisibility(View.VISIBLE);
			itemCourse1 = mContent.getCourses().get(0);
			itemCourse2 = mContent.getCourses().get(1);
			itemCourse3 = mContent.getCourses().get(2);
		}

		// The visibility just set decides which slots get bound, so binding follows the course
		// count chosen above.
		if (holder.LlhomeClassItem1.getVisibility() == View.VISIBLE) {
			// A logo value of 0 means there is no course image, so the bundled default picture is
			// loaded instead of a URL.
			if (itemCourse1.getCourseLogo() != 0) {
				ViewGroup.LayoutParams params = holder.ivHomeClassPic1.getLayoutParams();
				// The image view is forced to an imageWidth square, and the same size is passed to
				// ResManager.getImageUrl so the requested image matches the view.
				params.height = imageWidth;
				params.width = imageWidth;
				holder.ivHomeClassPic1.setLayoutParams(params);
				Log.e(TAG, "width===" + params.width + "height===" + params.height);
				
				String url = ResManager.getImageUrl(itemCourse1.getCourseLogo(), imageWidth, imageWidth);
				Glide.with(mContext).load(url).into(holder.ivHomeClassPic1);
			} else {
				Glide.with(mContext).load(R.drawable.class_social_defult_pic).into(holder.ivHomeClassPic1);
			}
			
			holder.tvHomeClassPlayCount1.setText(itemCourse1.getPlays()+"");
			holder.tvHomeClassName1.setText(itemCourse1.getCourseTitle());
			holder.tvHomeClassDesc1.setText(itemCourse1.getCourseDesc());
			
			
			// Dividing by 100 always gives a terminating decimal, so BigDecimal.divide without a
			// scale does not throw here. The price text is built now and carried into the detail
			// screen.
			BigDecimal numFee1 = new BigDecimal(itemCourse1.getFee()) ;
			// Values are copied into final locals so the click listener captures this course's
			// data at bind time.
			final int courseId = itemCourse1.getCourseId();
			final int courseRanking = itemCourse1.getCourseRanking();
			final int flag = itemCourse1.getFlags();
			final String price = "订阅: " + df.format(numFee1.divide(bd_100))+"元";
			final String courseName = itemCourse1.getCourseTitle();
			final String teacherName = itemCourse1.getTeacherName();
			final String dataUrl = itemCourse1.getCourseUrl();
			
			// The listener is replaced on every bind, so a recycled row never opens the course it
			// showed before.
			holder.LlhomeClassItem1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The detail screen receives the course id, ranking, flags, title, teacher,
					// course URL and price string under these keys.
					Intent intent = new Intent();
					intent.setClass(mContext, HomeClassroomDetailActivity.class);
					intent.putExtra("courseId", courseId);
					intent.putExtra("courseRanking", courseRanking);
					intent.putExtra("flag", flag);
					intent.putExtra("courseName", courseName);
					intent.putExtra("teacherName", teacherName);
					intent.putExtra("dataUrl", dataUrl);
					intent.putExtra("price", price);
					mContext.startActivity(intent);			
				}
			});
			
		}
		// The second slot repeats the first slot's binding with the course at index 1; it differs
		// only in having no size log line.
		if (holder.LlhomeClassItem2.getVisibility() == View.VISIBLE) {
			if (itemCourse2.getCourseLogo() != 0) {
				ViewGroup.LayoutParams params = holder.ivHomeClassPic2.getLayoutParams();
				params.height = imageWidth;
				params.width = imageWidth;
				holder.ivHomeClassPic2.setLayoutParams(params);
				
				String url = ResManager.getImageUrl(itemCourse2.getCourseLogo(), imageWidth, imageWidth);
				Glide.with(mContext).load(url).into(holder.ivHomeClassPic2);
			} else {
				Glide.with(mContext).load(R.drawable.class_social_defult_pic).into(holder.ivHomeClassPic2);
			}
			
			holder.tvHomeClassPlayCount2.setText(itemCourse2.getPlays()+"");
			holder.tvHomeClassName2.setText(itemCourse2.getCourseTitle());
			holder.tvHomeClassDesc2.setText(itemCourse2.getCourseDesc());
			
			BigDecimal numFee2 = new BigDecimal(itemCourse2.getFee()) ;
			final String courseName2 = itemCourse2.getCourseTitle();
			final int courseId2 = itemCourse2.getCourseId();
			final int courseRanking2 = itemCourse2.getCourseRanking();
			final int flag2 = itemCourse2.getFlags();
			final String price2 = "订阅: " + df.format(numFee2.divide(bd_100))+"元";
			final String teacherName2 = itemCourse2.getTeacherName();
			final String dataUrl2 = itemCourse2.getCourseUrl();
			
			holder.LlhomeClassItem2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, HomeClassroomDetailActivity.class);
					intent.putExtra("courseId", courseId2);
					intent.putExtra("courseRanking", courseRanking2);
					intent.putExtra("flag", flag2);
					intent.putExtra("courseName", courseName2);
					intent.putExtra("teacherName", teacherName2);
					intent.putExtra("dataUrl", dataUrl2);
					intent.putExtra("price", price2);
					mContext.startActivity(intent);			
				}
			});
		}
		// The third slot binds the course at index 2 the same way and uses the same extra keys, so
		// HomeClassroomDetailActivity reads all three slots alike.
		if (holder.LlhomeClassItem3.getVisibility() == View.VISIBLE) {
			if (itemCourse3.getCourseLogo() != 0) {
				ViewGroup.LayoutParams params = holder.ivHomeClassPic3.getLayoutParams();
				params.height = imageWidth;
				params.width = imageWidth;
				holder.ivHomeClassPic3.setLayoutParams(params);
				
				String url = ResManager.getImageUrl(itemCourse3.getCourseLogo(), imageWidth, imageWidth);
				Glide.with(mContext).load(url).into(holder.ivHomeClassPic3);
			} else {
				Glide.with(mContext).load(R.drawable.class_social_defult_pic).into(holder.ivHomeClassPic3);
			}
		
			holder.tvHomeClassPlayCount3.setText(itemCourse3.getPlays()+"");
			holder.tvHomeClassName3.setText(itemCourse3.getCourseTitle());
			holder.tvHomeClassDesc3.setText(itemCourse3.getCourseDesc());
			
			BigDecimal numFee3 = new BigDecimal(itemCourse3.getFee()) ;
			final int courseId3 = itemCourse3.getCourseId();
			final int courseRanking3 = itemCourse3.getCourseRanking();
			final int flag3 = itemCourse3.getFlags();
			final String price3 = "订阅: " + df.format(numFee3.divide(bd_100))+"元";
			final String courseName3 = itemCourse3.getCourseTitle();
			final String teacherName3 = itemCourse3.getTeacherName();
			final String dataUrl3 = itemCourse3.getCourseUrl();
			
			holder.LlhomeClassItem3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(mContext, HomeClassroomDetailActivity.class);
					intent.putExtra("courseId", courseId3);
					intent.putExtra("courseRanking", courseRanking3);
					intent.putExtra("flag", flag3);
					intent.putExtra("courseName", courseName3);
					intent.putExtra("teacherName", teacherName3);
					intent.putExtra("dataUrl", dataUrl3);
					intent.putExtra("price", price3);
					mContext.startActivity(intent);			
				}
			});
			
		}
		// The channel header opens a chat built from a fresh MsgItem. The item carries AD audience
		// and group types, the channel name, the channel id as both audience and target id, and
		// the current time as message time.
		holder.channelRl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ChatActivity.class);
				MsgItem item = new MsgItem();
				item.setAudienceType(AudienceType.AUDIENCE_AD);
				item.setGroupType(GroupType.AD);
				item.setName(mContent.getChannelName());
				item.setAudienceId(String.valueOf(mContent.getChannelId()));
				item.setToId(String.valueOf(mContent.getChannelId()));
				item.setMsgTime(System.currentTimeMillis());
				intent.putExtra("msgItem", item);
				// FROM_WHERE tells ChatActivity which entry point opened it, here IS_FROM_CONTANT.
				intent.putExtra(HfMessageUtil.FROM_WHERE, HfMessageUtil.IS_FROM_CONTANT);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Holds the cached child views of one inflated row, stored as the row's tag so getView skips
	 * findViewById when the row is reused.
	 */
	static final class ViewHolder {
		LinearLayout itemLl;
		RelativeLayout channelRl;
		TextView tvChannelName;
		LinearLayout LlhomeClassItem1;
		LinearLayout LlhomeClassItem2;
		LinearLayout LlhomeClassItem3;
		RoundedImageView ivHomeClassPic1;
		RoundedImageView ivHomeClassPic2;
		RoundedImageView ivHomeClassPic3;
        TextView tvHomeClassPlayCount1;
        TextView tvHomeClassPlayCount2;
        TextView tvHomeClassPlayCount3;
        TextView tvHomeClassName1;
        TextView tvHomeClassName2;
        TextView tvHomeClassName3;
        TextView tvHomeClassDesc1;
        TextView tvHomeClassDesc2;
        TextView tvHomeClassDesc3;
	}

	/**
	 * Callback taking a position and a selection flag; the adapter only stores it, through the
	 * method below.
	 */
	public interface OnSchoolSelectListener {
		void onSchoolSelect(int position, boolean isSelect);
	}

	/**
	 * Setter for listener that shares the interface's name; a later call replaces the earlier
	 * callback.
	 */
	public void OnSchoolSelectListener(OnSchoolSelectListener listener) {
		this.listener = listener;
	}

}
