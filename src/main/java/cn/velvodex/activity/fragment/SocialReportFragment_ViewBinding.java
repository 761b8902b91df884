/*
 * Binds seventeen clickable views of a report form under source to handlers on a
 * SocialReportFragment: submit and cancel, plus one handler per field, from event id and student
 * details through school, sponsor and course information. For each view, in order, the constructor
 * finds the required view, stores it in its own field, then installs a debouncing listener that
 * passes the clicked view to the handler. unbind undoes all of them once, clearing every listener
 * and field.
 */
package cn.velvodex.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvodex.activity.R;

public class SocialReportFragment_ViewBinding implements Unbinder {
  private SocialReportFragment target;

  /**
   * Each of these seventeen fields holds the view assigned to it in the constructor, so unbind can
   * detach exactly the listeners that were set; which id a field holds is fixed only by that
   * assignment, not by declaration order.
   */
  private View view2131493240;

  private View view2131493021;

  private View view2131492992;

  private View view2131493239;

  private View view2131493235;

  private View view2131492995;

  private View view2131493000;

  private View view2131493245;

  private View view2131493246;

  private View view2131493252;

  private View view2131493249;

  private View view2131493253;

  private View view2131492980;

  private View view2131492983;

  private View view2131492987;

  private View view2131492984;

  private View view2131492991;

  /**
   * Lookups run in a fixed order and stop at the first missing id with an exception, so views
   * earlier in the sequence may already carry listeners when construction fails.
   */
  public SocialReportFragment_ViewBinding(final SocialReportFragment target, View source) {
    this.target = target;

    View view;
    // The string passed to findRequiredView is used only in the error raised when the id is
    // absent, naming the handler that could not be bound.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmit'");
    view2131493240 = view;
    // DebouncingOnClickListener suppresses clicks that follow an accepted click before the main
    // thread has moved on, so rapid repeated taps on submit do not each reach onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    view2131493021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
    // From here on each form field forwards to its own handler, which receives the view itself and
    // so can read or update that widget directly.
    view = Utils.findRequiredView(source, R.id.event_id, "method 'OnClickEventId'");
    view2131492992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEventId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_name, "method 'OnClickStudentName'");
    view2131493239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickStudentName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_name, "method 'OnClickSchoolName'");
    view2131493235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSchoolName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_name, "method 'OnClickClassName'");
    view2131492995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickClassName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_year, "method 'OnClickSchoolYear'");
    view2131493000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSchoolYear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_term, "method 'OnClickSchoolTerm'");
    view2131493245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSchoolTerm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sponsor_name, "method 'OnClickSponsorName'");
    view2131493246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSponsorName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_name, "method 'OnClickCourseName'");
    view2131493252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCourseName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_name, "method 'OnClickTeacherName'");
    view2131493249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTeacherName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_start_time, "method 'OnClickCourseStartTime'");
    view2131493253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCourseStartTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_end_time, "method 'OnClickCourseEndTime'");
    view2131492980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCourseEndTime(p0);
      }
    });
    // The handler name OnClickCourDuringTime must match the method on SocialReportFragment
    // exactly, since the listener calls it directly.
    view = Utils.findRequiredView(source, R.id.course_during_time, "method 'OnClickCourDuringTime'");
    view2131492983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCourDuringTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_content, "method 'OnClickCourseContent'");
    view2131492987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCourseContent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_task, "method 'OnClickCourseTask'");
    view2131492984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCourseTask(p0);
      }
    });
    // This is the last binding, so a view added to the form needs a field, a block here and a
    // matching pair of clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.course_achievement, "method 'OnClickCourseAchievement'");
    view2131492991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickCourseAchievement(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a repeated unbind fail loudly instead of silently doing nothing, and
    // target is nulled first so that the check works on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Every listener is cleared because each one captured the fragment passed to the constructor,
    // and the views would otherwise keep it reachable.
    view2131493240.setOnClickListener(null);
    view2131493240 = null;
    view2131493021.setOnClickListener(null);
    view2131493021 = null;
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131493239.setOnClickListener(null);
    view2131493239 = null;
    view2131493235.setOnClickListener(null);
    view2131493235 = null;
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
    view2131493000.setOnClickListener(null);
    view2131493000 = null;
    view2131493245.setOnClickListener(null);
    view2131493245 = null;
    view2131493246.setOnClickListener(null);
    view2131493246 = null;
    view2131493252.setOnClickListener(null);
    view2131493252 = null;
    view2131493249.setOnClickListener(null);
    view2131493249 = null;
    view2131493253.setOnClickListener(null);
    view2131493253 = null;
    view2131492980.setOnClickListener(null);
    view2131492980 = null;
    view2131492983.setOnClickListener(null);
    view2131492983 = null;
    view2131492987.setOnClickListener(null);
    view2131492987 = null;
    view2131492984.setOnClickListener(null);
    view2131492984 = null;
    // This pair mirrors course_achievement, the final binding in the constructor; the clearing
    // order has no effect since each view is handled on its own.
    view2131492991.setOnClickListener(null);
    view2131492991 = null;
  }
}
