/*
 * Wraps one inflated remote-control screen layout and hands out typed references to its views, so
 * callers reach each button, grid, tab bar and label through a final field instead of searching
 * the tree themselves. Both inflate overloads end in bind, which looks up every required id in a
 * fixed order and, only when all are present, passes them to the private constructor. The first
 * lookup that comes back null stops the search and becomes a NullPointerException naming that id,
 * so an instance never exists with a null field. An instance holds view references only and keeps
 * no other state.
 */
package com.elvebex.universalremote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.codertainment.dpadview.DPadView;
import com.google.android.material.tabs.TabLayout;
import com.elvebex.universalremote.R;
import com.elvebex.universalremote.util.FrameLayoutClickLongUtils;
import com.elvebex.universalremote.util.RelativeLayoutClickLongUtils;

import views.ViewFinder;

public final class FragmentHomeSmartTVBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object handed to bind, cast to
     * ConstraintLayout, so the layout's top-level element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and set once by the constructor from a lookup that bind has
     * already checked for null, so callers can use these references without null checks for the
     * life of the binding.
     */
    @NonNull
    public final ImageView btnInput;

    @NonNull
    public final ImageView btnSetting;

    @NonNull
    public final ConstraintLayout constraintLayoutControl;

    @NonNull
    public final ConstraintLayout constraintLayoutLayoutNumber;

    /**
     * Typed as the imported DPadView class. The assignment in bind casts the found view to this
     * type, so the element under dPadView_remote_control must be that widget or a subclass of it.
     */
    @NonNull
    public final DPadView dPadViewRemoteControl;

    /**
     * The digit-named LinearLayouts zero through nine are declared alphabetically (eight, five,
     * four, and so on), not in numeric order, and bind checks them in that same alphabetical
     * order.
     */
    @NonNull
    public final LinearLayout eight;

    @NonNull
    public final LinearLayout five;

    @NonNull
    public final LinearLayout four;

    /**
     * frameLayoutBack through frameLayoutYellow are plain FrameLayouts. Unlike the four long-click
     * fields further down, they carry no custom type, so the layout may use FrameLayout itself or
     * any subclass for these ids.
     */
    @NonNull
    public final FrameLayout frameLayoutBack;

    @NonNull
    public final FrameLayout frameLayoutBlue;

    @NonNull
    public final FrameLayout frameLayoutControl;

    @NonNull
    public final FrameLayout frameLayoutExit;

    @NonNull
    public final FrameLayout frameLayoutGreen;

    @NonNull
    public final FrameLayout frameLayoutInput;

    @NonNull
    public final FrameLayout frameLayoutRed;

    @NonNull
    public final FrameLayout frameLayoutSetting;

    @NonNull
    public final FrameLayout frameLayoutTurLeft;

    @NonNull
    public final FrameLayout frameLayoutVolumeOff;

    @NonNull
    public final FrameLayout frameLayoutYellow;

    /**
     * Both grid fields are android.widget.GridLayout, the type imported here. The layout must
     * declare that class or a subclass, or the typed assignment in bind fails.
     */
    @NonNull
    public final GridLayout gridLayout;

    @NonNull
    public final GridLayout gridLayoutNumber;

    /**
     * The img fields are plain ImageViews. The binding only holds them, so setting drawables,
     * visibility or listeners is left to callers.
     */
    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgCc;

    @NonNull
    public final ImageView imgCloseEventSale;

    @NonNull
    public final ImageView imgEventSale;

    @NonNull
    public final ImageView imgExit;

    @NonNull
    public final ImageView imgFreeWatch;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final ImageView imgNetflix;

    @NonNull
    public final ImageView imgPrime;

    @NonNull
    public final ImageView imgTv;

    @NonNull
    public final ImageView imgYoutube;

    @NonNull
    public final LinearLayout linearAction;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayoutSmartTv;

    @NonNull
    public final LinearLayout linearLayoutTtxMix;

    @NonNull
    public final LinearLayout linearPrech;

    @NonNull
    public final LinearLayout linerArrow;

    /**
     * Despite sharing the liner prefix with many LinearLayout fields, this one is declared
     * ConstraintLayout, and bind assigns it as such. Changing the element type in the layout needs
     * this field type changed with it.
     */
    @NonNull
    public final ConstraintLayout linerBtnColor;

    @NonNull
    public final LinearLayout linerCast;

    /**
     * linerChDown, linerChUp, linerVolDown and linerVolUp are the app's FrameLayoutClickLongUtils
     * type rather than plain FrameLayout, so callers reach that class's own members without a
     * cast. The layout must declare that class, or a subclass, for these four ids.
     */
    @NonNull
    public final FrameLayoutClickLongUtils linerChDown;

    @NonNull
    public final FrameLayoutClickLongUtils linerChUp;

    @NonNull
    public final LinearLayout linerHome;

    @NonNull
    public final LinearLayout linerInfo;

    @NonNull
    public final LinearLayout linerKeyNumber1;

    @NonNull
    public final LinearLayout linerKeyboard;

    @NonNull
    public final LinearLayout linerMenu;

    @NonNull
    public final LinearLayout linerMouse1;

    /**
     * linerPause, linerPlay, linerRecord, linerTurRight and linerTurStop are FrameLayouts even
     * though most other liner fields are LinearLayouts. The prefix does not tell the type; the
     * declaration does.
     */
    @NonNull
    public final FrameLayout linerPause;

    @NonNull
    public final FrameLayout linerPlay;

    @NonNull
    public final LinearLayout linerPower;

    @NonNull
    public final FrameLayout linerRecord;

    @NonNull
    public final LinearLayout linerTV;

    @NonNull
    public final FrameLayout linerTurRight;

    @NonNull
    public final FrameLayout linerTurStop;

    @NonNull
    public final LinearLayout linerVoice;

    @NonNull
    public final FrameLayoutClickLongUtils linerVolDown;

    @NonNull
    public final FrameLayoutClickLongUtils linerVolUp;

    @NonNull
    public final LinearLayout nine;

    @NonNull
    public final LinearLayout one;

    /**
     * relativeLayout and relativeLayout3 hold ConstraintLayouts, as their declared type and the
     * assignment in bind show. Go by the type, not the name.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final ConstraintLayout relativeLayout3;

    /**
     * The only field of type RelativeLayoutClickLongUtils. Exposing it with its own type lets
     * callers use that class's members directly.
     */
    @NonNull
    public final RelativeLayoutClickLongUtils relativeLayoutEventSale;

    @NonNull
    public final LinearLayout seven;

    @NonNull
    public final LinearLayout six;

    /**
     * The Material Components TabLayout. The tabLayout id must map to that class for bind to
     * succeed.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LinearLayout three;

    /**
     * tvChlist, tvNameDevice and tvPrech are the only TextViews here. This class never writes to
     * any view, so their text is set by whoever uses the binding.
     */
    @NonNull
    public final TextView tvChlist;

    @NonNull
    public final TextView tvNameDevice;

    @NonNull
    public final TextView tvPrech;

    @NonNull
    public final LinearLayout two;

    /**
     * Declared as plain View, so any widget class under view_entity satisfies the lookup. Callers
     * must cast it themselves to reach subclass members.
     */
    @NonNull
    public final View viewEntity;

    @NonNull
    public final LinearLayout zero;

    /**
     * Private, so bind is the only way to build an instance. This keeps the no-null guarantee,
     * since every argument has passed bind's null check before arriving here. Many parameters
     * share a type, so two LinearLayouts in swapped positions still compile but get wired to the
     * wrong fields. The argument list in bind and this parameter list must stay in the same order.
     */
    private FragmentHomeSmartTVBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView btnInput, @NonNull ImageView btnSetting,
        @NonNull ConstraintLayout constraintLayoutControl,
        @NonNull ConstraintLayout constraintLayoutLayoutNumber,
        @NonNull DPadView dPadViewRemoteControl, @NonNull LinearLayout eight,
        @NonNull LinearLayout five, @NonNull LinearLayout four,
        @NonNull FrameLayout frameLayoutBack, @NonNull FrameLayout frameLayoutBlue,
        @NonNull FrameLayout frameLayoutControl, @NonNull FrameLayout frameLayoutExit,
        @NonNull FrameLayout frameLayoutGreen, @NonNull FrameLayout frameLayoutInput,
        @NonNull FrameLayout frameLayoutRed, @NonNull FrameLayout frameLayoutSetting,
        @NonNull FrameLayout frameLayoutTurLeft, @NonNull FrameLayout frameLayoutVolumeOff,
        @NonNull FrameLayout frameLayoutYellow, @NonNull GridLayout gridLayout,
        @NonNull GridLayout gridLayoutNumber, @NonNull ImageView imgBack,
        @NonNull ImageView imgCc, @NonNull ImageView imgCloseEventSale,
        @NonNull ImageView imgEventSale, @NonNull ImageView imgExit,
        @NonNull ImageView imgFreeWatch, @NonNull ImageView imgMenu,
        @NonNull ImageView imgNetflix, @NonNull ImageView imgPrime, @NonNull ImageView imgTv,
        @NonNull ImageView imgYoutube, @NonNull LinearLayout linearAction,
        @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
        @NonNull LinearLayout linearLayoutSmartTv, @NonNull LinearLayout linearLayoutTtxMix,
        @NonNull LinearLayout linearPrech, @NonNull LinearLayout linerArrow,
        @NonNull ConstraintLayout linerBtnColor, @NonNull LinearLayout linerCast,
        @NonNull FrameLayoutClickLongUtils linerChDown,
        @NonNull FrameLayoutClickLongUtils linerChUp, @NonNull LinearLayout linerHome,
        @NonNull LinearLayout linerInfo, @NonNull LinearLayout linerKeyNumber1,
        @NonNull LinearLayout linerKeyboard, @NonNull LinearLayout linerMenu,
        @NonNull LinearLayout linerMouse1, @NonNull FrameLayout linerPause,
        @NonNull FrameLayout linerPlay, @NonNull LinearLayout linerPower,
        @NonNull FrameLayout linerRecord, @NonNull LinearLayout linerTV,
        @NonNull FrameLayout linerTurRight, @NonNull FrameLayout linerTurStop,
        @NonNull LinearLayout linerVoice, @NonNull FrameLayoutClickLongUtils linerVolDown,
        @NonNull FrameLayoutClickLongUtils linerVolUp, @NonNull LinearLayout nine,
        @NonNull LinearLayout one, @NonNull ConstraintLayout relativeLayout,
        @NonNull ConstraintLayout relativeLayout3,
        @NonNull RelativeLayoutClickLongUtils relativeLayoutEventSale,
        @NonNull LinearLayout seven, @NonNull LinearLayout six, @NonNull TabLayout tabLayout,
        @NonNull LinearLayout three, @NonNull TextView tvChlist, @NonNull TextView tvNameDevice,
        @NonNull TextView tvPrech, @NonNull LinearLayout two, @NonNull View viewEntity,
        @NonNull LinearLayout zero) {
      // Plain one-to-one copies with no checks. The @NonNull marks are annotations for tools and
      // do not test values at run time.
      this.rootView = rootView;
      this.btnInput = btnInput;
      this.btnSetting = btnSetting;
      this.constraintLayoutControl = constraintLayoutControl;
      this.constraintLayoutLayoutNumber = constraintLayoutLayoutNumber;
      this.dPadViewRemoteControl = dPadViewRemoteControl;
      this.eight = eight;
      this.five = five;
      this.four = four;
      this.frameLayoutBack = frameLayoutBack;
      this.frameLayoutBlue = frameLayoutBlue;
      this.frameLayoutControl = frameLayoutControl;
      this.frameLayoutExit = frameLayoutExit;
      this.frameLayoutGreen = frameLayoutGreen;
      this.frameLayoutInput = frameLayoutInput;
      this.frameLayoutRed = frameLayoutRed;
      this.frameLayoutSetting = frameLayoutSetting;
      this.frameLayoutTurLeft = frameLayoutTurLeft;
      this.frameLayoutVolumeOff = frameLayoutVolumeOff;
      this.frameLayoutYellow = frameLayoutYellow;
      this.gridLayout = gridLayout;
      this.gridLayoutNumber = gridLayoutNumber;
      this.imgBack = imgBack;
      this.imgCc = imgCc;
      this.imgCloseEventSale = imgCloseEventSale;
      this.imgEventSale = imgEventSale;
      this.imgExit = imgExit;
      this.imgFreeWatch = imgFreeWatch;
      this.imgMenu = imgMenu;
      this.imgNetflix = imgNetflix;
      this.imgPrime = imgPrime;
      this.imgTv = imgTv;
      this.imgYoutube = imgYoutube;
      this.linearAction = linearAction;
      this.linearLayout = linearLayout;
      this.linearLayout2 = linearLayout2;
      this.linearLayoutSmartTv = linearLayoutSmartTv;
      this.linearLayoutTtxMix = linearLayoutTtxMix;
      this.linearPrech = linearPrech;
      this.linerArrow = linerArrow;
      this.linerBtnColor = linerBtnColor;
      this.linerCast = linerCast;
      this.linerChDown = linerChDown;
      this.linerChUp = linerChUp;
      this.linerHome = linerHome;
      this.linerInfo = linerInfo;
      this.linerKeyNumber1 = linerKeyNumber1;
      this.linerKeyboard = linerKeyboard;
      this.linerMenu = linerMenu;
      this.linerMouse1 = linerMouse1;
      this.linerPause = linerPause;
      this.linerPlay = linerPlay;
      this.linerPower = linerPower;
      this.linerRecord = linerRecord;
      this.linerTV = linerTV;
      this.linerTurRight = linerTurRight;
      this.linerTurStop = linerTurStop;
      this.linerVoice = linerVoice;
      this.linerVolDown = linerVolDown;
      this.linerVolUp = linerVolUp;
      this.nine = nine;
      this.one = one;
      this.relativeLayout = relativeLayout;
      this.relativeLayout3 = relativeLayout3;
      this.relativeLayoutEventSale = relativeLayoutEventSale;
      this.seven = seven;
      this.six = six;
      this.tabLayout = tabLayout;
      this.three = three;
      this.tvChlist = tvChlist;
      this.tvNameDevice = tvNameDevice;
      this.tvPrech = tvPrech;
      this.two = two;
      this.viewEntity = viewEntity;
      this.zero = zero;
    }

    /**
     * Returns the same view bind received, with no copy made. Adding it to a hierarchy or changing
     * it acts on the inflated layout itself.
     */
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Shortcut with no parent and no attaching. With a null parent, the inflater builds no layout
     * params for the root from a container, so the root's size attributes have nothing to resolve
     * against until the caller adds the view somewhere.
     */
    @NonNull
    public static FragmentHomeSmartTVBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is fixed at false so the inflater returns the layout's own root rather than the
     * parent, which bind needs. When a parent is given, it still supplies layout params for the
     * root. Attaching, if asked, is done separately afterward with addView.
     */
    @NonNull
    public static FragmentHomeSmartTVBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_home_smart_t_v, parent, false);
      // attachToParent true needs a non-null parent, because parent.addView runs without a check.
      // With a null parent it throws NullPointerException before bind is reached.
      if (attachToParent) {
        parent.addView(root);
      }
      // If any view is missing, bind throws here, after the root may already have been added to
      // the parent in the step above.
      return bind(root);
    }

    /**
     * Works on any view already built from this layout, not only one from inflate. A lookup counts
     * as missing only when it returns null. Throws NullPointerException for the first absent id,
     * and ClassCastException when a found view, or the root itself, is not the declared class.
     */
    @NonNull
    public static FragmentHomeSmartTVBinding bind(@NonNull View rootView) {
      // Each lookup records its id first, so a missing view can be reported by resource name.
      int id;
      // The labeled block gives one exit for every failed lookup: break skips the constructor call
      // and lands at the error code below. Control can reach that code only through a break,
      // because the block ends in return. The String variable further down shares the label's
      // name, which Java allows since labels and variables live in separate namespaces.
      missingId: {
        // Each found view goes into a typed local. Since the lookup's return type is inferred from
        // that local, a view of the wrong class fails with ClassCastException at this assignment
        // instead of taking the null path.
        id = R.id.btn_input;
        ImageView btnInput = ViewFinder.findViewById(rootView, id);
        if (btnInput == null) {
          break missingId;
        }

        // Lookups follow the field declaration order. If both btn_input and zero are absent, only
        // btn_input is reported, because the break on the first null skips every later check.
        id = R.id.btn_setting;
        ImageView btnSetting = ViewFinder.findViewById(rootView, id);
        if (btnSetting == null) {
          break missingId;
        }

        // Nested containers are looked up the same way as leaf widgets. bind does not check where
        // in the tree a view sits, only that the lookup for the id returns a non-null view of the
        // declared class.
        id = R.id.constraintLayout_control;
        ConstraintLayout constraintLayoutControl = ViewFinder.findViewById(rootView, id);
        if (constraintLayoutControl == null) {
          break missingId;
        }

        id = R.id.constraintLayout_layoutNumber;
        ConstraintLayout constraintLayoutLayoutNumber = ViewFinder.findViewById(rootView, id);
        if (constraintLayoutLayoutNumber == null) {
          break missingId;
        }

        id = R.id.dPadView_remote_control;
        DPadView dPadViewRemoteControl = ViewFinder.findViewById(rootView, id);
        if (dPadViewRemoteControl == null) {
          break missingId;
        }

        id = R.id.eight;
        LinearLayout eight = ViewFinder.findViewById(rootView, id);
        if (eight == null) {
          break missingId;
        }

        id = R.id.five;
        LinearLayout five = ViewFinder.findViewById(rootView, id);
        if (five == null) {
          break missingId;
        }

        id = R.id.four;
        LinearLayout four = ViewFinder.findViewById(rootView, id);
        if (four == null) {
          break missingId;
        }

        id = R.id.frameLayout_back;
        FrameLayout frameLayoutBack = ViewFinder.findViewById(rootView, id);
        if (frameLayoutBack == null) {
          break missingId;
        }

        id = R.id.frameLayout_blue;
        FrameLayout frameLayoutBlue = ViewFinder.findViewById(rootView, id);
        if (frameLayoutBlue == null) {
          break missingId;
        }

        id = R.id.frameLayout_control;
        FrameLayout frameLayoutControl = ViewFinder.findViewById(rootView, id);
        if (frameLayoutControl == null) {
          break missingId;
        }

        id = R.id.frameLayout_exit;
        FrameLayout frameLayoutExit = ViewFinder.findViewById(rootView, id);
        if (frameLayoutExit == null) {
          break missingId;
        }

        id = R.id.frameLayout_green;
        FrameLayout frameLayoutGreen = ViewFinder.findViewById(rootView, id);
        if (frameLayoutGreen == null) {
          break missingId;
        }

        id = R.id.frameLayout_input;
        FrameLayout frameLayoutInput = ViewFinder.findViewById(rootView, id);
        if (frameLayoutInput == null) {
          break missingId;
        }

        id = R.id.frameLayout_red;
        FrameLayout frameLayoutRed = ViewFinder.findViewById(rootView, id);
        if (frameLayoutRed == null) {
          break missingId;
        }

        id = R.id.frameLayout_setting;
        FrameLayout frameLayoutSetting = ViewFinder.findViewById(rootView, id);
        if (frameLayoutSetting == null) {
          break missingId;
        }

        id = R.id.frameLayout_tur_left;
        FrameLayout frameLayoutTurLeft = ViewFinder.findViewById(rootView, id);
        if (frameLayoutTurLeft == null) {
          break missingId;
        }

        id = R.id.frameLayout_volume_off;
        FrameLayout frameLayoutVolumeOff = ViewFinder.findViewById(rootView, id);
        if (frameLayoutVolumeOff == null) {
          break missingId;
        }

        id = R.id.frameLayout_yellow;
        FrameLayout frameLayoutYellow = ViewFinder.findViewById(rootView, id);
        if (frameLayoutYellow == null) {
          break missingId;
        }

        id = R.id.gridLayout;
        GridLayout gridLayout = ViewFinder.findViewById(rootView, id);
        if (gridLayout == null) {
          break missingId;
        }

        id = R.id.gridLayoutNumber;
        GridLayout gridLayoutNumber = ViewFinder.findViewById(rootView, id);
        if (gridLayoutNumber == null) {
          break missingId;
        }

        id = R.id.img_back;
        ImageView imgBack = ViewFinder.findViewById(rootView, id);
        if (imgBack == null) {
          break missingId;
        }

        id = R.id.img_cc;
        ImageView imgCc = ViewFinder.findViewById(rootView, id);
        if (imgCc == null) {
          break missingId;
        }

        id = R.id.img_close_event_sale;
        ImageView imgCloseEventSale = ViewFinder.findViewById(rootView, id);
        if (imgCloseEventSale == null) {
          break missingId;
        }

        id = R.id.img_event_sale;
        ImageView imgEventSale = ViewFinder.findViewById(rootView, id);
        if (imgEventSale == null) {
          break missingId;
        }

        id = R.id.img_exit;
        ImageView imgExit = ViewFinder.findViewById(rootView, id);
        if (imgExit == null) {
          break missingId;
        }

        id = R.id.img_free_watch;
        ImageView imgFreeWatch = ViewFinder.findViewById(rootView, id);
        if (imgFreeWatch == null) {
          break missingId;
        }

        id = R.id.img_menu;
        ImageView imgMenu = ViewFinder.findViewById(rootView, id);
        if (imgMenu == null) {
          break missingId;
        }

        id = R.id.img_netflix;
        ImageView imgNetflix = ViewFinder.findViewById(rootView, id);
        if (imgNetflix == null) {
          break missingId;
        }

        id = R.id.img_prime;
        ImageView imgPrime = ViewFinder.findViewById(rootView, id);
        if (imgPrime == null) {
          break missingId;
        }

        id = R.id.img_tv;
        ImageView imgTv = ViewFinder.findViewById(rootView, id);
        if (imgTv == null) {
          break missingId;
        }

        id = R.id.img_youtube;
        ImageView imgYoutube = ViewFinder.findViewById(rootView, id);
        if (imgYoutube == null) {
          break missingId;
        }

        id = R.id.linear_action;
        LinearLayout linearAction = ViewFinder.findViewById(rootView, id);
        if (linearAction == null) {
          break missingId;
        }

        id = R.id.linearLayout;
        LinearLayout linearLayout = ViewFinder.findViewById(rootView, id);
        if (linearLayout == null) {
          break missingId;
        }

        id = R.id.linearLayout2;
        LinearLayout linearLayout2 = ViewFinder.findViewById(rootView, id);
        if (linearLayout2 == null) {
          break missingId;
        }

        id = R.id.linearLayout_smart_tv;
        LinearLayout linearLayoutSmartTv = ViewFinder.findViewById(rootView, id);
        if (linearLayoutSmartTv == null) {
          break missingId;
        }

        id = R.id.linearLayout_ttx_mix;
        LinearLayout linearLayoutTtxMix = ViewFinder.findViewById(rootView, id);
        if (linearLayoutTtxMix == null) {
          break missingId;
        }

        id = R.id.linear_prech;
        LinearLayout linearPrech = ViewFinder.findViewById(rootView, id);
        if (linearPrech == null) {
          break missingId;
        }

        id = R.id.liner_arrow;
        LinearLayout linerArrow = ViewFinder.findViewById(rootView, id);
        if (linerArrow == null) {
          break missingId;
        }

        id = R.id.liner_btn_color;
        ConstraintLayout linerBtnColor = ViewFinder.findViewById(rootView, id);
        if (linerBtnColor == null) {
          break missingId;
        }

        id = R.id.liner_cast;
        LinearLayout linerCast = ViewFinder.findViewById(rootView, id);
        if (linerCast == null) {
          break missingId;
        }

        // Same null check as the plain FrameLayouts. The custom class matters only for the typed
        // assignment noted on the field.
        id = R.id.liner_ch_down;
        FrameLayoutClickLongUtils linerChDown = ViewFinder.findViewById(rootView, id);
        if (linerChDown == null) {
          break missingId;
        }

        id = R.id.liner_ch_up;
        FrameLayoutClickLongUtils linerChUp = ViewFinder.findViewById(rootView, id);
        if (linerChUp == null) {
          break missingId;
        }

        id = R.id.liner_home;
        LinearLayout linerHome = ViewFinder.findViewById(rootView, id);
        if (linerHome == null) {
          break missingId;
        }

        id = R.id.liner_info;
        LinearLayout linerInfo = ViewFinder.findViewById(rootView, id);
        if (linerInfo == null) {
          break missingId;
        }

        id = R.id.liner_key_number_1;
        LinearLayout linerKeyNumber1 = ViewFinder.findViewById(rootView, id);
        if (linerKeyNumber1 == null) {
          break missingId;
        }

        id = R.id.liner_keyboard;
        LinearLayout linerKeyboard = ViewFinder.findViewById(rootView, id);
        if (linerKeyboard == null) {
          break missingId;
        }

        id = R.id.liner_menu;
        LinearLayout linerMenu = ViewFinder.findViewById(rootView, id);
        if (linerMenu == null) {
          break missingId;
        }

        id = R.id.liner_mouse_1;
        LinearLayout linerMouse1 = ViewFinder.findViewById(rootView, id);
        if (linerMouse1 == null) {
          break missingId;
        }

        id = R.id.liner_pause;
        FrameLayout linerPause = ViewFinder.findViewById(rootView, id);
        if (linerPause == null) {
          break missingId;
        }

        id = R.id.liner_play;
        FrameLayout linerPlay = ViewFinder.findViewById(rootView, id);
        if (linerPlay == null) {
          break missingId;
        }

        id = R.id.liner_power;
        LinearLayout linerPower = ViewFinder.findViewById(rootView, id);
        if (linerPower == null) {
          break missingId;
        }

        id = R.id.liner_record;
        FrameLayout linerRecord = ViewFinder.findViewById(rootView, id);
        if (linerRecord == null) {
          break missingId;
        }

        // The id is spelled liner_TV with an uppercase suffix. R field names are case-sensitive,
        // so the layout's id must match exactly.
        id = R.id.liner_TV;
        LinearLayout linerTV = ViewFinder.findViewById(rootView, id);
        if (linerTV == null) {
          break missingId;
        }

        id = R.id.liner_tur_right;
        FrameLayout linerTurRight = ViewFinder.findViewById(rootView, id);
        if (linerTurRight == null) {
          break missingId;
        }

        id = R.id.liner_tur_stop;
        FrameLayout linerTurStop = ViewFinder.findViewById(rootView, id);
        if (linerTurStop == null) {
          break missingId;
        }

        id = R.id.liner_voice;
        LinearLayout linerVoice = ViewFinder.findViewById(rootView, id);
        if (linerVoice == null) {
          break missingId;
        }

        id = R.id.liner_vol_down;
        FrameLayoutClickLongUtils linerVolDown = ViewFinder.findViewById(rootView, id);
        if (linerVolDown == null) {
          break missingId;
        }

        id = R.id.liner_vol_up;
        FrameLayoutClickLongUtils linerVolUp = ViewFinder.findViewById(rootView, id);
        if (linerVolUp == null) {
          break missingId;
        }

        // Digit keys are checked alphabetically (eight, five, four, nine, one, seven, six, three,
        // two, zero). With both one and two missing, one's id is the one named, since it comes
        // first in that order.
        id = R.id.nine;
        LinearLayout nine = ViewFinder.findViewById(rootView, id);
        if (nine == null) {
          break missingId;
        }

        id = R.id.one;
        LinearLayout one = ViewFinder.findViewById(rootView, id);
        if (one == null) {
          break missingId;
        }

        id = R.id.relativeLayout;
        ConstraintLayout relativeLayout = ViewFinder.findViewById(rootView, id);
        if (relativeLayout == null) {
          break missingId;
        }

        id = R.id.relativeLayout3;
        ConstraintLayout relativeLayout3 = ViewFinder.findViewById(rootView, id);
        if (relativeLayout3 == null) {
          break missingId;
        }

        id = R.id.relativeLayout_event_sale;
        RelativeLayoutClickLongUtils relativeLayoutEventSale = ViewFinder.findViewById(rootView, id);
        if (relativeLayoutEventSale == null) {
          break missingId;
        }

        id = R.id.seven;
        LinearLayout seven = ViewFinder.findViewById(rootView, id);
        if (seven == null) {
          break missingId;
        }

        id = R.id.six;
        LinearLayout six = ViewFinder.findViewById(rootView, id);
        if (six == null) {
          break missingId;
        }

        id = R.id.tabLayout;
        TabLayout tabLayout = ViewFinder.findViewById(rootView, id);
        if (tabLayout == null) {
          break missingId;
        }

        id = R.id.three;
        LinearLayout three = ViewFinder.findViewById(rootView, id);
        if (three == null) {
          break missingId;
        }

        // When a lookup here fails, the views found earlier are simply dropped. Nothing needs
        // undoing, because bind changes no view state.
        id = R.id.tv_chlist;
        TextView tvChlist = ViewFinder.findViewById(rootView, id);
        if (tvChlist == null) {
          break missingId;
        }

        id = R.id.tv_nameDevice;
        TextView tvNameDevice = ViewFinder.findViewById(rootView, id);
        if (tvNameDevice == null) {
          break missingId;
        }

        id = R.id.tv_prech;
        TextView tvPrech = ViewFinder.findViewById(rootView, id);
        if (tvPrech == null) {
          break missingId;
        }

        id = R.id.two;
        LinearLayout two = ViewFinder.findViewById(rootView, id);
        if (two == null) {
          break missingId;
        }

        // Because the local is plain View, this lookup can fail only by returning null, never by a
        // class mismatch.
        id = R.id.view_entity;
        View viewEntity = ViewFinder.findViewById(rootView, id);
        if (viewEntity == null) {
          break missingId;
        }

        // The final lookup. Once it passes, every local is non-null, which is what lets the
        // constructor call below go ahead without further checks.
        id = R.id.zero;
        LinearLayout zero = ViewFinder.findViewById(rootView, id);
        if (zero == null) {
          break missingId;
        }

        // The rootView cast is the only check on the root's class, and it runs only after every
        // lookup has succeeded. A layout whose root is not a ConstraintLayout can pass all lookups
        // and still throw ClassCastException here. The argument order must mirror the
        // constructor's parameter list exactly.
        return new FragmentHomeSmartTVBinding((ConstraintLayout) rootView, btnInput, btnSetting,
            constraintLayoutControl, constraintLayoutLayoutNumber, dPadViewRemoteControl, eight,
            five, four, frameLayoutBack, frameLayoutBlue, frameLayoutControl, frameLayoutExit,
            frameLayoutGreen, frameLayoutInput, frameLayoutRed, frameLayoutSetting,
            frameLayoutTurLeft, frameLayoutVolumeOff, frameLayoutYellow, gridLayout, gridLayoutNumber,
            imgBack, imgCc, imgCloseEventSale, imgEventSale, imgExit, imgFreeWatch, imgMenu,
            imgNetflix, imgPrime, imgTv, imgYoutube, linearAction, linearLayout, linearLayout2,
            linearLayoutSmartTv, linearLayoutTtxMix, linearPrech, linerArrow, linerBtnColor,
            linerCast, linerChDown, linerChUp, linerHome, linerInfo, linerKeyNumber1, linerKeyboard,
            linerMenu, linerMouse1, linerPause, linerPlay, linerPower, linerRecord, linerTV,
            linerTurRight, linerTurStop, linerVoice, linerVolDown, linerVolUp, nine, one,
            relativeLayout, relativeLayout3, relativeLayoutEventSale, seven, six, tabLayout, three,
            tvChlist, tvNameDevice, tvPrech, two, viewEntity, zero);
      }
      // id still holds the last id tried, which is the one whose lookup returned null.
      // getResourceName gives the full "package:type/entry" form; a missing zero key, for example,
      // reports "com.elvebex.universalremote:id/zero".
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing rather than returning null means a caller never receives a half-filled binding.
      // The message joins a fixed prefix with the resource name looked up on the line above.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
