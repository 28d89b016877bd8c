/*
 * Full-screen blurred dialog with two buttons that slide up into place. One button opens
 * PostActivity and the other opens WriteCircleArticleActivity, and either one closes the dialog.
 * onCreateView inflates the layout and finds the buttons. onStart stretches the window to the full
 * screen, onResume sets up the slide animations and click handlers, and onDestroy cancels
 * animations that are still running.
 */
package net.evvera.android.tu.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.PostActivity;
import net.evvera.android.tu.ui.activity.WriteCircleArticleActivity;

public class ChooseWriteTypeDialog extends SupportBlurDialogFragment {

  private View mView;
  private Button imgbtn1, imgbtn3;
  private ObjectAnimator animator1, animator3;

  public ChooseWriteTypeDialog() {
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    mView = inflater.inflate(R.layout.dialog_choose_post_content, container);
    imgbtn1 = (Button) mView.findViewById(R.id.btn_post_photo);
    imgbtn3 = (Button) mView.findViewById(R.id.btn_post_article);
    return mView;
  }

  @Override protected int getBlurRadius() {
    // The blur library uses this radius for the blurred background behind the dialog.
    return 15;
  }

  @Override public void onStart() {
    super.onStart();
    Dialog dialog = getDialog();
    if (dialog != null) {
      int width = LinearLayout.LayoutParams.MATCH_PARENT;
      int height = LinearLayout.LayoutParams.MATCH_PARENT;
      // Matching the parent in both directions makes the dialog window cover the whole screen.
      dialog.getWindow().setLayout(width, height);
    }
  }

  @Override public void onResume() {
    super.onResume();
    ViewTreeObserver viewTreeObserver = mView.getViewTreeObserver();
    // The listener is not removed, so every later layout pass builds and starts new animators;
    // each onResume also adds another listener.
    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        // Starting translationY at getY() pushes the button down by its own top offset before it
        // slides back to 0. For example, a button laid out at y 600 starts 600 px lower.
        animator1 = ObjectAnimator.ofFloat(imgbtn1, "translationY", imgbtn1.getY(), 0)
            .setDuration(250);
        // The longer duration of 400 ms against 250 ms makes this button arrive after the first
        // one.
        animator3 = ObjectAnimator.ofFloat(imgbtn3, "translationY", imgbtn3.getY(), 0)
            .setDuration(400);

        animator1.start();
        animator3.start();
      }
    });

    imgbtn1.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), PostActivity.class));
        ChooseWriteTypeDialog.this.dismiss();
      }
    });


    imgbtn3.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), WriteCircleArticleActivity.class));
        ChooseWriteTypeDialog.this.dismiss();
      }
    });
  }

  @Override public void onDestroy() {
    // The animators are cancelled and nulled only if one of them is still running; otherwise they
    // are left as they are.
    if (animator1.isRunning() || animator3.isRunning()) {
      animator1.cancel();
      animator3.cancel();

      animator1 = null;
      animator3 = null;
    }
    super.onDestroy();
  }
}
