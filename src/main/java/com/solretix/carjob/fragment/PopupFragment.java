/*
 * Shows a panel that slides up from the bottom of the screen over a dimmed backdrop; PopupBuilder
 * builds it from a view or a layout resource plus argument flags. The fragment is added in a
 * transaction on the back stack so the Back key can remove it. onCreateView builds a full-screen
 * frame and adds it straight to the activity's decor view, returning no view of its own.
 * onDestroyView, reached through dismiss() or Back, plays the exit animations and posts a
 * PopupRemoveRunnable to run 300 ms later, and the canShow flag keeps show and dismiss from
 * running twice in a row.
 */
package com.solretix.carjob.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public class PopupFragment extends Fragment implements View.OnClickListener {
    PopupClickListener listener;
    int layoutResId;
    /**
     * Ids of panel views whose clicks go to PanelClickListener, read from the arguments on each
     * onCreateView.
     */
    int[] clickedIds;
    private View panelView;
    private View backdropView;
    /**
     * The frame added to the decor view; kept so onDestroyView can post the delayed removal on it.
     */
    View rootLayout;
    ViewGroup decorView;
    /**
     * True while hidden and false from show() until dismiss() or the Back key takes the popup down.
     * A second show() before then is ignored, and so is a dismiss() while hidden.
     */
    private boolean canShow = true;

    public void show(FragmentManager manager, String tag) {
        if (!canShow) return;
        canShow = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // The back-stack entry lets the Back key pop this transaction, which destroys the view
        // without passing through dismiss().
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Needs a panel view: set one, or call after onCreateView has inflated the layout resource.
     */
    public View findPanelView(int id) {
        return panelView.findViewById(id);
    }

    public void setPanelView(View view) {
        panelView = view;
    }

    public void dismiss() {
        if (canShow) return;
        canShow = true;
        // Pops the entry added by show(), then removes the fragment in its own transaction.
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard from whichever view holds focus so it does not cover the panel.
        if (imm.isActive()) {
            View currentFocusView = getActivity().getCurrentFocus();
            if (currentFocusView != null) {
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
            }
        }

        // A panel view given through setPanelView wins; the layout resource is inflated only when
        // none was set, and the result is kept for later shows.
        if (panelView == null) {
            layoutResId = getArguments().getInt("panelLayoutResource");
            panelView = inflater.inflate(layoutResId, null);
        }

        clickedIds = getArguments().getIntArray("onClickedIds");
        if (clickedIds != null) {
            final int length = clickedIds.length;
            for (int i = 0; i < length; i++) {
                View view = panelView.findViewById(clickedIds[i]);
                // Ids with no matching view are skipped, and without a listener no click handler
                // is attached at all.
                if ((view == null) || (listener == null)) continue;
                view.setOnClickListener(new PanelClickListener());
            }
        }

        rootLayout = buildRootLayout();
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        decorView.addView(rootLayout);

        backdropView.startAnimation(createFadeInAnimation());
        panelView.startAnimation(createSlideInAnimation());
        // The default returns null, so the fragment has no view in its container; the popup lives
        // only in the decor view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Animation createSlideInAnimation() {
        // Moves the panel from one panel height below its place up to its place, in 200 ms.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        return animation;
    }

    private Animation createFadeInAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    private Animation createSlideOutAnimation() {
        // Mirror of the slide-in; fillAfter keeps the panel off-screen after it ends, until the
        // removal posted in onDestroyView.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createFadeOutAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    private View buildRootLayout() {
        FrameLayout rootLayout = new FrameLayout(getActivity());
        ViewGroup.LayoutParams lpRoot = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(lpRoot);

        backdropView = new View(getActivity());
        backdropView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Black at alpha 0x88, 136 of 255, so the screen behind stays visible but dimmed.
        backdropView.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
        // Id 10 is what onClick checks to tell a backdrop tap.
        backdropView.setId(10);
        backdropView.setOnClickListener(this);

        FrameLayout.LayoutParams lpPanel = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lpPanel.gravity = Gravity.BOTTOM;
        panelView.setLayoutParams(lpPanel);
        // Shown again, the panel is still a child of the root layout of the last show.
        if (panelView.getParent() != null) {
            ((ViewGroup) panelView.getParent()).removeView(panelView);
        }

        rootLayout.addView(backdropView);
        rootLayout.addView(panelView);
        return rootLayout;
    }

    @Override
    public void onDestroyView() {
        panelView.startAnimation(createSlideOutAnimation());
        backdropView.startAnimation(createFadeOutAnimation());
        // The 300 ms delay equals the fade-out length, the longer of the two exit animations, so
        // the runnable runs after both end.
        rootLayout.postDelayed(new PopupRemoveRunnable(this), 300);
        // Also reached by the Back key's pop, which does not go through dismiss().
        canShow = true;
        super.onDestroyView();
    }

    private boolean isCancelableOnTouchOutside() {
        // The builder always stores this flag, false unless set.
        return getArguments().getBoolean("cancelable_ontouchoutside");
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the backdrop is handled here, and only when cancel-on-outside-touch is on.
        if ((v.getId() == 10) && isCancelableOnTouchOutside()) {
            dismiss();
        }
    }

    public void setListener(PopupClickListener listener) {
        this.listener = listener;
    }

    public static PopupBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new PopupBuilder(context, fragmentManager);
    }

    public static class PopupBuilder {
        private Context context;
        private FragmentManager fragmentManager;
        private PopupFragment.PopupClickListener listener;
        private View panelView;
        private String tag = "PopupFragment";
        private int layoutResId;
        private int[] clickedIds;
        private boolean cancelableOnTouchOutside;

        public PopupBuilder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public PopupBuilder setListener(PopupFragment.PopupClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupBuilder setPanelView(View panelView) {
            this.panelView = panelView;
            return this;
        }

        /** The layout inflated as the panel when no panel view is set. */
        public PopupBuilder setPanelLayoutResource(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public PopupBuilder setClickedIds(int[] clickedIds) {
            this.clickedIds = clickedIds;
            return this;
        }

        public PopupBuilder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
            this.cancelableOnTouchOutside = cancelableOnTouchOutside;
            return this;
        }

        /**
         * Only the flag, the clicked ids and the layout resource go into the arguments; build()
         * sets the listener and panel view as fields.
         */
        public Bundle buildArgs() {
            Bundle args = new Bundle();
            args.putBoolean("cancelable_ontouchoutside", this.cancelableOnTouchOutside);
            args.putIntArray("onClickedIds", this.clickedIds);
            args.putInt("panelLayoutResource", this.layoutResId);
            return args;
        }

        public PopupFragment build() {
            // Fragment.instantiate creates the fragment by class name and attaches the arguments
            // bundle.
            PopupFragment newFragment = (PopupFragment) Fragment.instantiate(this.context, PopupFragment.class.getName(), buildArgs());
            newFragment.setListener(this.listener);
            newFragment.setPanelView(this.panelView);
            return newFragment;
        }

        public PopupFragment show() {
            PopupFragment newFragment = build();
            newFragment.show(fragmentManager, tag);
            return newFragment;
        }
    }

    class PanelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The outside-touch flag also makes every panel button close the popup, before the
            // listener runs.
            if (isCancelableOnTouchOutside()) {
                dismiss();
            }
            listener.onClick(v);
        }
    }

    /**
     * Marker type for panel click listeners; it adds nothing to View.OnClickListener.
     */
    public interface PopupClickListener extends View.OnClickListener {
    }
}
