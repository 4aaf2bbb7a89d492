/*
 * Binds the activity_exam_query layout's score views to typed final fields: name and score
 * TextViews, average, maximum and minimum score views, three Guidelines, notice layouts, a back
 * ImageView and a RecyclerView. Both inflate overloads inflate that layout and pass its root to
 * bind. bind checks fifteen IDs in a fixed order. Only when all are found does it build the
 * binding through the private constructor; otherwise it throws, naming the first ID not found.
 */
package com.mivevel.edu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivevel.edu.R;

/**
 * Each field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityExamQueryBinding implements ViewBinding {
  /**
   * ConstraintLayout root that getRoot returns, cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aveScoreView;

  @NonNull
  public final TextView examName;

  /**
   * The three guidelines are required like any other view, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView maxScoreView;

  @NonNull
  public final TextView minScoreView;

  @NonNull
  public final LinearLayout noticeLayout1;

  @NonNull
  public final RelativeLayout noticeLayout2;

  @NonNull
  public final LinearLayout noticeLayout3;

  @NonNull
  public final TextView score;

  @NonNull
  public final ImageView scoreNavBack;

  /**
   * RecyclerView from the support library, unlike the XRecyclerView used by the other list
   * layouts.
   */
  @NonNull
  public final RecyclerView scoreRy;

  @NonNull
  public final TextView studentName;

  private ActivityExamQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aveScoreView, @NonNull TextView examName, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull LinearLayout linearLayout9, @NonNull TextView maxScoreView,
      @NonNull TextView minScoreView, @NonNull LinearLayout noticeLayout1,
      @NonNull RelativeLayout noticeLayout2, @NonNull LinearLayout noticeLayout3,
      @NonNull TextView score, @NonNull ImageView scoreNavBack, @NonNull RecyclerView scoreRy,
      @NonNull TextView studentName) {
    this.rootView = rootView;
    this.aveScoreView = aveScoreView;
    this.examName = examName;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.linearLayout9 = linearLayout9;
    this.maxScoreView = maxScoreView;
    this.minScoreView = minScoreView;
    this.noticeLayout1 = noticeLayout1;
    this.noticeLayout2 = noticeLayout2;
    this.noticeLayout3 = noticeLayout3;
    this.score = score;
    this.scoreNavBack = scoreNavBack;
    this.scoreRy = scoreRy;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflater never attaches, so attaching
    // happens at most once, in the next step.
    View root = inflater.inflate(R.layout.activity_exam_query, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamQueryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // The ID is stored before each lookup, so after a break id holds the one that failed. For
      // example, if noticeLayout2 is absent, the first nine lookups pass and the message reports
      // noticeLayout2.
      id = R.id.aveScoreView;
      TextView aveScoreView = rootView.findViewById(id);
      if (aveScoreView == null) {
        break missingId;
      }

      id = R.id.examName;
      TextView examName = rootView.findViewById(id);
      if (examName == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Guideline lookups go through the same generic findViewById, so a view with this ID but of
      // another class fails with ClassCastException, not with the missing-view message.
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.maxScoreView;
      TextView maxScoreView = rootView.findViewById(id);
      if (maxScoreView == null) {
        break missingId;
      }

      id = R.id.minScoreView;
      TextView minScoreView = rootView.findViewById(id);
      if (minScoreView == null) {
        break missingId;
      }

      id = R.id.noticeLayout1;
      LinearLayout noticeLayout1 = rootView.findViewById(id);
      if (noticeLayout1 == null) {
        break missingId;
      }

      id = R.id.noticeLayout2;
      // noticeLayout2 is a RelativeLayout, while the other two notice layouts are LinearLayouts;
      // the declared types here must match the views in the layout.
      RelativeLayout noticeLayout2 = rootView.findViewById(id);
      if (noticeLayout2 == null) {
        break missingId;
      }

      id = R.id.noticeLayout3;
      LinearLayout noticeLayout3 = rootView.findViewById(id);
      if (noticeLayout3 == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_nav_back;
      ImageView scoreNavBack = rootView.findViewById(id);
      if (scoreNavBack == null) {
        break missingId;
      }

      id = R.id.score_ry;
      RecyclerView scoreRy = rootView.findViewById(id);
      if (scoreRy == null) {
        break missingId;
      }

      id = R.id.studentName;
      TextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. Arguments must follow the constructor's
      // order, because many share a type and a swap would still compile.
      return new ActivityExamQueryBinding((ConstraintLayout) rootView, aveScoreView, examName,
          guideline1, guideline2, guideline3, linearLayout9, maxScoreView, minScoreView,
          noticeLayout1, noticeLayout2, noticeLayout3, score, scoreNavBack, scoreRy, studentName);
    }
    // getResourceName yields e.g. "com.mivevel.edu:id/score_ry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind exits here without building anything, so callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
