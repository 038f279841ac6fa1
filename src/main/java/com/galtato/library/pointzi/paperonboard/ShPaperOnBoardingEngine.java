/*
 * Builds and animates the views of a paged onboarding screen whose pages are ShPaperOnboardingPage
 * objects. The constructor waits for the first layout pass to measure the pager icons and center
 * the content, because view sizes are zero before then. initializeStartingState fills the icon row
 * and the text, image and button containers from the first page. toggleContent runs the superclass
 * switch, then adds a button for newElement and animates the previous button away, removing it
 * when its exit ends. Images are loaded by drawable name, or through GlideWrapper for http/https
 * URLs with a placeholder resource.
 */
package com.galtato.library.pointzi.paperonboard;

import a0.j.a.a;
import a0.j.a.b;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtato.library.pointzi.GlideModel;
import com.galtato.library.pointzi.GlideWrapper;
import com.galtato.library.pointzi.Player;
import com.galtato.library.pointzi.R;
import com.galtato.library.pointzi.UtilsKt;

import java.util.ArrayList;

public class ShPaperOnBoardingEngine extends a {

  /**
   * Compared with the page's button text alignment. Any other value keeps the gravity from the
   * button layout.
   */
  public static final String LEFT = "left";
  public static final String RIGHT = "right";
  /**
   * Fallback colors used when the page's color string cannot be parsed by Color.parseColor.
   */
  public static final String DEFAULT_TEXT_COLOR = "#FF000000";
  public static final String TRANSPARENT_COLOR = "#00FFFFFF";
  /**
   * During a switch, containerButton briefly holds both the outgoing and the incoming button.
   * containerDot gets its bottom margin from iconSetup.
   */
  public LinearLayout containerButton, containerDot;
  /**
   * Percent strings passed to UtilsKt.getWidth/getHeight to size the content image against the
   * page's activity.
   */
  public final static String IMAGEDASHBOARD_WIDTH = "60%";
  public final static String IMAGEDASHBOARD_HEIGHT = "40%";
  public Context appContext;
  public static final int DEFAULT_ICON_HEIGHT = 35;
  public static final int DEFAULT_PAPER_RADIUS = 0;
  /**
   * Used as the icon height in iconSetup when the page's button height is not positive.
   */
  public static final int DEFAULT_ICON_MARGIN = 25;
  /**
   * Passed to Player.onButtonClicked on every button click, after ACCEPTED.
   */
  public static final int CONTINUE = 0;
  public static final int ACCEPTED = 1;

  public ShPaperOnBoardingEngine(View rootLayout, ArrayList<b> elements, Context context) {
    super(rootLayout, elements, context);
    appContext = context;
    // The listener removes itself first, so the measurements run once. It reads child 0 and the
    // last child, so at least one pager icon must already be added by initializeStartingState.
    mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mRootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Child 0 is the active icon and is sized square to the container height, so that height
        // is the active size. The last child stays normal-sized whenever there are two or more
        // pages.
        mPagerElementActiveSize = mPagerIconsContainer.getHeight();
        mPagerElementNormalSize = Math.min(mPagerIconsContainer.getChildAt(0).getHeight(),
            mPagerIconsContainer.getChildAt(mPagerIconsContainer.getChildCount() - 1).getHeight());
        ViewGroup.MarginLayoutParams activeChildLayoutParams = (ViewGroup.MarginLayoutParams) mPagerIconsContainer
            .getChildAt(0).getLayoutParams();
        mPagerElementLeftMargin = activeChildLayoutParams.leftMargin;
        mPagerElementRightMargin = activeChildLayoutParams.rightMargin;
        mPagerIconsContainer.setX(
            calculateNewPagerPosition(0));
        // Centers the content vertically and then lifts it 20dp. For example, a 1000px root and a
        // 400px block give y = 300px minus 20dp. createContentCenteringVerticalAnimation targets
        // the same spot.
        mContentCenteredContainer
            .setY((mContentRootLayout.getHeight() - mContentCenteredContainer.getHeight()) / 2
                - UtilsKt.convertDpToPixel(20, context));
      }
    });
  }

  /**
   * The old button rises 50dp and fades out over 200 ms. The new button rises from 50dp below to 0
   * and fades in over 800 ms. The two playTogether calls add unrelated nodes, so all four
   * animators start when the set starts. The set's decelerate interpolator is applied to each of
   * them.
   */
  public AnimatorSet createContentButtonShowAnimation(final View currentContentButton,
          View newContentButton) {
    int offsetPixels = (int) dpToPixels(50);
    Animator exitAnimator = ObjectAnimator
            .ofFloat(currentContentButton, "y", 0, -offsetPixels);
    exitAnimator.setDuration(200);
    exitAnimator.addListener(new a0.j.a.c.a() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Removing the exited button keeps containerButton from growing. toggleContent relies on
        // the previous button sitting just before the newest child.
        containerButton.removeView(currentContentButton);
      }
    });
    Animator exitAnimatorAlpha = ObjectAnimator
            .ofFloat(currentContentButton, "alpha", 1.0f, 0.0f);
    exitAnimatorAlpha.setDuration(200);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(exitAnimator, exitAnimatorAlpha);
    Animator enterContentAnimatorY = ObjectAnimator
            .ofFloat(newContentButton, "y", offsetPixels, 0);
    enterContentAnimatorY.setDuration(800);
    Animator enterContentAnimatorAlpha = ObjectAnimator
            .ofFloat(newContentButton, "alpha", 0.0f, 1.0f);
    enterContentAnimatorAlpha.setDuration(800);
    animatorSet.playTogether(enterContentAnimatorY, enterContentAnimatorAlpha);
    animatorSet.setInterpolator(new DecelerateInterpolator());
    return animatorSet;
  }


  /**
   * Animates the content block from its current y back to the centered position used in the
   * constructor, over 800 ms. The target uses the block's current height, so a block that changed
   * height is re-centered.
   */
  @Override
  public Animator createContentCenteringVerticalAnimation(View currentContent,
      View newContent) {
    currentContent.measure(
        View.MeasureSpec.makeMeasureSpec(mContentCenteredContainer.getWidth(), View.MeasureSpec.AT_MOST),
        ViewGroup.LayoutParams.WRAP_CONTENT);
    int currentContentHeight = currentContent.getMeasuredHeight();
    newContent.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int newContentHeight = newContent.getMeasuredHeight();
    int heightDiff = ((ViewGroup.MarginLayoutParams) mContentTextContainer.getLayoutParams()).topMargin;

    Animator moveUpAnimator = ObjectAnimator
        .ofFloat(mContentCenteredContainer, "y", mContentCenteredContainer.getY(),
            (mContentRootLayout.getHeight() - mContentCenteredContainer.getHeight()) / 2
                - UtilsKt.convertDpToPixel(20, appContext));
    moveUpAnimator.setDuration(300 + 500);
    moveUpAnimator.setInterpolator(new DecelerateInterpolator());
    return moveUpAnimator;
  }

  public ViewGroup createPagerIconElement(ShPaperOnboardingPage pagerPage, boolean isActive) {
    // Inflating with the container as parent but not attaching yields LinearLayout params, which
    // the active branch then resizes.
    FrameLayout iconItem = (FrameLayout) LayoutInflater.from(mAppContext)
        .inflate(R.layout.onboarding_pager_layout, mPagerIconsContainer, false);
    ImageView icon = (ImageView) iconItem.getChildAt(0);
    ImageView iconSecondary = (ImageView) iconItem.getChildAt(1);
    // The secondary image gets the page's bottom-bar icon. The primary image only has its alpha
    // set here.
    setImageResource(pagerPage, iconSecondary, pagerPage.getShBottomBarIconRes());

    float iconAlpha = 0f;
    // Active: the item becomes a square of the container height, the secondary image is opaque and
    // the primary is hidden. Inactive: the primary is half transparent and the secondary is
    // hidden.
    if (isActive) {
      iconAlpha = 1f;
      LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) iconItem.getLayoutParams();
      layoutparams.width = mPagerIconsContainer.getLayoutParams().height;
      layoutparams.height = mPagerIconsContainer.getLayoutParams().height;

      icon.setAlpha(0f);
    } else {
      icon.setAlpha(0.5f);
    }
    iconSecondary.setAlpha(iconAlpha);
    return iconItem;
  }

  @Override
  public ImageView createContentIconView(b page) {
    ShPaperOnboardingPage shPaperOnboardingPage = (ShPaperOnboardingPage) page;
    ImageView iconView = new ImageView(mAppContext);
    setImageResource(shPaperOnboardingPage, iconView, shPaperOnboardingPage.getShContentIconRes());
    // With the 60%/40% constants, the image takes a size relative to the activity, is centered and
    // stretched with FIT_XY.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            UtilsKt.getWidth(shPaperOnboardingPage.getActivity(), IMAGEDASHBOARD_WIDTH),
            UtilsKt.getHeight(shPaperOnboardingPage.getActivity(), IMAGEDASHBOARD_HEIGHT));
    params.gravity = Gravity.CENTER;
    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
    iconView.setAdjustViewBounds(true);
    iconView.setLayoutParams(params);
    return iconView;
  }

  @Override
  public void initializeStartingState(View rootLayout) {
    // The containers are looked up first because buttonSetUp and iconSetup write to
    // containerButton and containerDot.
    containerButton = rootLayout.findViewById(R.id.onboardingButtonContainer);
    containerDot = rootLayout.findViewById(R.id.onboardingPagerIconsContainer);
    // Only index 0 is built as active, which matches the active-size measurement in the
    // constructor's layout listener.
    for (int i = 0; i < mElements.size(); ++i) {
      ViewGroup pagerIconElement = createPagerIconElement((ShPaperOnboardingPage) mElements.get(i), i == 0);
      mPagerIconsContainer.addView(pagerIconElement);
    }
    b startingECPage = getActiveElement();
    ViewGroup contentText = createContentTextView(startingECPage);
    mContentTextContainer.addView(contentText);
    ImageView contentIcon = createContentIconView(startingECPage);
    mContentIconContainer.addView(contentIcon);
    ViewGroup buttonText = buttonSetUp(startingECPage);
    containerButton.addView(buttonText);
    // The root background comes from the first page only. Later pages' colors are not applied in
    // this method.
    mRootLayout.setBackgroundColor(startingECPage.getBgColor());
  }

  @Override
  public void toggleContent(boolean isLeftOut) {
    super.toggleContent(isLeftOut);
    // newElement is the page the superclass moved to. Its button is appended after the current
    // one.
    ViewGroup buttonText = buttonSetUp(newElement);
    containerButton.addView(buttonText);
    // The second-to-last child is the button shown before this switch. Earlier ones are removed
    // when their exit animation ends.
    Animator animator = createContentButtonShowAnimation(containerButton.getChildAt(containerButton.getChildCount()-2), buttonText);
    animator.start();
  }

  /**
   * Builds the button bar for a page and adjusts the dot row's margin to fit it. An empty button
   * text returns an empty baseview instead, and the dot row is still offset by a fixed height of
   * 10.
   */
  private ViewGroup buttonSetUp(b outContentElement) {
    final ShPaperOnboardingPage paperOnboardingPage = (ShPaperOnboardingPage) outContentElement;
    LayoutInflater inflater = LayoutInflater.from(mAppContext);
    final ViewGroup buttonView = (ViewGroup) inflater.inflate(R.layout.paperbuttonbar, null);
    int[] textMargin = paperOnboardingPage.getButtonMargin();

    if (paperOnboardingPage.getPaperButtonText().isEmpty()) {
      // Hard code for button icon height
      iconSetup(paperOnboardingPage, textMargin, 10);
      return (ViewGroup) inflater.inflate(R.layout.baseview, null);
    }

    // getButtonHeight already adds 30, so a stored height of 0 gives iconHeight 30.
    // DEFAULT_ICON_MARGIN is used only when the sum is not positive.
    int iconHeight =
            paperOnboardingPage.getButtonHeight() > 0 ? paperOnboardingPage.getButtonHeight()
                    : DEFAULT_ICON_MARGIN;
    iconSetup(paperOnboardingPage, textMargin, iconHeight);
    final Button button = buttonView.findViewById(R.id.nextButton);

    // Width and height are used as raw pixels, while the margins below are converted from dp.
    LinearLayout.LayoutParams buttonParams =
            new LinearLayout.LayoutParams(paperOnboardingPage.getButtonWidth(),
                    paperOnboardingPage.getButtonHeight());
    if (paperOnboardingPage.getButtonTextAlign().equals(LEFT)) {
      button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    } else if (paperOnboardingPage.getButtonTextAlign().equals(RIGHT)) {
      button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    // The margin array is read as [top, bottom, left, right], mapped into setMargins(left, top,
    // right, bottom).
    buttonParams.setMargins(
            UtilsKt.convertDpToPixel(textMargin[2], paperOnboardingPage.getActivity()),
            UtilsKt.convertDpToPixel(textMargin[0], paperOnboardingPage.getActivity()),
            UtilsKt.convertDpToPixel(textMargin[3], paperOnboardingPage.getActivity()),
            UtilsKt.convertDpToPixel(textMargin[1], paperOnboardingPage.getActivity()));

    String font_family = paperOnboardingPage.getPaperButtonFont();
    // A null font name keeps the default typeface and still applies the page's weight.
    if (font_family != null) {
      UtilsKt.setFontWeight(button,
              UtilsKt.getTypeface(paperOnboardingPage.getActivity(), font_family),
              paperOnboardingPage.getPaperButtonTextWeight());
    } else {
      UtilsKt.setFontWeight(button, null, paperOnboardingPage.getPaperButtonTextWeight());
    }

    button.setTextSize(paperOnboardingPage.getPaperButtonTextSize());
    button.setText(paperOnboardingPage.getPaperButtonText());
    // Clearing the transformation method shows the text as given, without any caps transformation
    // from the theme.
    button.setTransformationMethod(null);
    // Color.parseColor throws IllegalArgumentException for unknown color strings, so each color
    // falls back to a fixed default.
    try {
      button.setTextColor(Color.parseColor(paperOnboardingPage.getButtonTextColor()));
    } catch (IllegalArgumentException e) {
      button.setTextColor(Color.parseColor(DEFAULT_TEXT_COLOR));
    }
    try {
      button.setBackgroundColor(Color.parseColor(paperOnboardingPage.getPaperButtonBackground()));
    } catch (IllegalArgumentException e) {
      button.setBackgroundColor(Color.parseColor(TRANSPARENT_COLOR));
    }
    button.setLayoutParams(buttonParams);

    // A positive border width replaces the plain background color with a shape built from the
    // background, border color, radius and width.
    if (paperOnboardingPage.getPaperButtonBorderWidth() > 0) {
      GradientDrawable gradientDrawable = UtilsKt.gradientDrawShape(
              paperOnboardingPage.getPaperButtonBackground(),
              paperOnboardingPage.getPaperButtonBorderColor(),
              paperOnboardingPage.getPaperButtonRadius(),
              paperOnboardingPage.getPaperButtonBorderWidth());
      button.setBackground(gradientDrawable);
    }

    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Each click reports this page's feed ID to a new Player instance.
        new Player().onButtonClicked(paperOnboardingPage.getFeedID(), ACCEPTED, CONTINUE);
      }

    });
    return buttonView;
  }

  /**
   * Sets the dot row's bottom margin to iconHeight plus the page's bottom and top margins
   * converted from dp. For example, iconHeight 30 with margins 10 and 5 at density 2 gives 30 + 10
   * + 20 = 60px. It replaces the row's params with wrap-content FrameLayout params.
   */
  private void iconSetup(ShPaperOnboardingPage paperOnboardingPage, int[] textMargin,
          int iconHeight) {
    FrameLayout.LayoutParams dotsConLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int bottomMargin =
            iconHeight + UtilsKt.convertDpToPixel(textMargin[1], paperOnboardingPage.getActivity());
    dotsConLayoutParams.setMargins(0, 0, 0, bottomMargin + UtilsKt
            .convertDpToPixel(textMargin[0], paperOnboardingPage.getActivity()));
    containerDot.setBaselineAligned(false);
    containerDot.setLayoutParams(dotsConLayoutParams);
  }

  private void setImageResource(ShPaperOnboardingPage paperOnboardingPage, ImageView view,
          String url) {
    int img_res = paperOnboardingPage.getActivity().getResources().getIdentifier(
            paperOnboardingPage.getPlaceHolder(), "drawable",
            paperOnboardingPage.getActivity().getPackageName());

    // getIdentifier returns 0 for an unknown name, so a missing placeholder falls back to the
    // library logo.
    img_res = (img_res == -1 || img_res == 0) ? R.drawable.shpointzi_logo : img_res;

    // A value that is not an http/https URL is treated as a drawable name. If that name is not
    // found, the view keeps whatever image it had and the placeholder is not used.
    if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
      img_res = paperOnboardingPage.getActivity().getResources()
              .getIdentifier(url, "drawable", paperOnboardingPage.getActivity().getPackageName());
      if (img_res != -1 && img_res != 0) {
        view.setImageResource(img_res);
      }
    } else {
      GlideWrapper glideWrapper = new GlideWrapper();
      // For URLs, the resolved placeholder resource is handed to the Glide load.
      GlideModel glideModel = new GlideModel(url, img_res, view, null, null);
      glideWrapper.loadThirdPartyLib(paperOnboardingPage.getActivity(), glideModel);
    }
  }

  @Override
  public ViewGroup createContentTextView(b inContentElement) {
    ShPaperOnboardingPage paperOnboardingPage = (ShPaperOnboardingPage) inContentElement;
    ViewGroup contentTextView = (ViewGroup) LayoutInflater.from(mAppContext)
        .inflate(R.layout.onboarding_text_content_layout, mContentTextContainer, false);

    // The inflated layout holds the title at child 0 and the description at child 1.
    TextView title = (TextView) contentTextView.getChildAt(0);
    title.setText(paperOnboardingPage.getTitleText());
    title.setTextColor(paperOnboardingPage.getTitleColor());
    Typeface titleTypeface;
    // A custom typeface is used only when the font name is non-null and UtilsKt resolves it.
    // Otherwise the weight is applied with a null typeface.
    if (paperOnboardingPage.getTextFont() != null && (titleTypeface = UtilsKt
        .getTypeface(paperOnboardingPage.getActivity(), paperOnboardingPage.getTextFont()))
        != null) {
      UtilsKt.setFontWeight(title, titleTypeface,
          paperOnboardingPage.getTextWeight());
    } else {
      UtilsKt.setFontWeight(title, null, paperOnboardingPage.getTextWeight());
    }
    // A size of zero or less keeps the layout's text size. The description below follows the same
    // rule.
    if (paperOnboardingPage.getTextSize() > 0) {
      title.setTextSize(paperOnboardingPage.getTextSize());
    }

    TextView contentText = (TextView) contentTextView.getChildAt(1);
    contentText.setText(paperOnboardingPage.getDescriptionText());
    contentText.setTextColor(paperOnboardingPage.getDescriptionColor());
    Typeface contentTypeface;
    if (paperOnboardingPage.getDescriptionFont() != null && (contentTypeface = UtilsKt
        .getTypeface(paperOnboardingPage.getActivity(), paperOnboardingPage.getDescriptionFont()))
        != null) {
      UtilsKt.setFontWeight(contentText, contentTypeface,
          paperOnboardingPage.getDescriptionWeight());
    } else {
      UtilsKt.setFontWeight(contentText, null, paperOnboardingPage.getDescriptionWeight());
    }
    if (paperOnboardingPage.getContentSize() > 0) {
      contentText.setTextSize(paperOnboardingPage.getContentSize());
    }
    return contentTextView;
  }


}
