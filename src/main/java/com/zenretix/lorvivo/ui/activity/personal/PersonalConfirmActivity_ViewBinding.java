/*
 * Connects a PersonalConfirmActivity to the views of its layout through ButterKnife. The
 * constructor finds each view by resource id and stores it in the activity's fields. It also
 * attaches debouncing click listeners that all forward to the activity's single Clicked method.
 * Every view that gets a listener is kept here as well, because unbind needs those views to detach
 * the listeners after it has already nulled the activity's fields. Binding must happen after the
 * activity's content view is set, or the required lookups fail, and unbind may be called only
 * once.
 */
package com.zenretix.lorvivo.ui.activity.personal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretix.lorvivo.R;

public class PersonalConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private PersonalConfirmActivity target;

    /**
     * Views that carry a listener installed here, kept so unbind can remove each listener;
     * main_top_back is held only in one of these, with no field on the activity.
     */
    private View viewComfigpayTypeWxin;
    private View viewComfigpayBubtn;
    private View viewComfigpayTypeZfb;
    private View viewMainTopBack;
    private View viewComfigpayCustomer;
    private View viewMainTopAdvisory;
    private View viewComfigpayXkb;

    @UiThread
    public PersonalConfirmActivity_ViewBinding(PersonalConfirmActivity target) {
        // Searches the whole window: the decor view is the root of the activity's window, so it
        // contains whatever layout was set as the content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalConfirmActivity_ViewBinding(final PersonalConfirmActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent under source, using the quoted
        // description in the message; the typed variants and castView also throw if the found view
        // is not of the given class.
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_top_advisory, "field 'main_top_advisory' and method 'Clicked'");
        target.main_top_advisory = Utils.castView(view, R.id.main_top_advisory, "field 'main_top_advisory'", TextView.class);
        viewMainTopAdvisory = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click's reset
        // has run, so a quick double tap reaches Clicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so Clicked has to tell all seven listened-to
                // views apart by itself.
                target.Clicked(p0);
            }
        });
        // Bound as a plain View with no listener, so the activity can reach it but clicks on it
        // are not routed anywhere from here.
        target.comfigpay_close = Utils.findRequiredView(source, R.id.comfigpay_close, "field 'comfigpay_close'");
        view = Utils.findRequiredView(source, R.id.comfigpay_bubtn, "field 'comfigpay_bubtn' and method 'Clicked'");
        target.comfigpay_bubtn = Utils.castView(view, R.id.comfigpay_bubtn, "field 'comfigpay_bubtn'", TextView.class);
        viewComfigpayBubtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.comfigpay_price = Utils.findRequiredViewAsType(source, R.id.comfigpay_price, "field 'comfigpay_price'", TextView.class);
        target.comfigpay_date = Utils.findRequiredViewAsType(source, R.id.comfigpay_date, "field 'comfigpay_date'", TextView.class);
        target.comfigpay_jg = Utils.findRequiredViewAsType(source, R.id.comfigpay_jg, "field 'comfigpay_jg'", TextView.class);
        target.comfigpay_ordername = Utils.findRequiredViewAsType(source, R.id.comfigpay_ordername, "field 'comfigpay_ordername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comfigpay_xkb, "field 'comfigpay_xkb' and method 'Clicked'");
        target.comfigpay_xkb = Utils.castView(view, R.id.comfigpay_xkb, "field 'comfigpay_xkb'", CheckBox.class);
        viewComfigpayXkb = view;
        // For this and the two CheckBoxes below, a click toggles the checked state before the
        // listener runs, so Clicked reads the new state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comfigpay_type_wxin, "field 'comfigpay_type_wxin' and method 'Clicked'");
        target.comfigpay_type_wxin = Utils.castView(view, R.id.comfigpay_type_wxin, "field 'comfigpay_type_wxin'", CheckBox.class);
        viewComfigpayTypeWxin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comfigpay_type_zfb, "field 'comfigpay_type_zfb' and method 'Clicked'");
        target.comfigpay_type_zfb = Utils.castView(view, R.id.comfigpay_type_zfb, "field 'comfigpay_type_zfb'", CheckBox.class);
        viewComfigpayTypeZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.comfigpay_edtext = Utils.findRequiredViewAsType(source, R.id.comfigpay_edtext, "field 'comfigpay_edtext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.comfigpay_customer, "field 'comfigpay_customer' and method 'Clicked'");
        target.comfigpay_customer = Utils.castView(view, R.id.comfigpay_customer, "field 'comfigpay_customer'", TextView.class);
        viewComfigpayCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        // The back view gets a listener only; the description names no field because nothing is
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
        viewMainTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalConfirmActivity target = this.target;
        if (target == null) {
            // Nulling target right after this check makes every later call land here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's fields lets it drop its references to the bound views once
        // unbound.
        target.main_top_title = null;
        target.main_top_advisory = null;
        target.comfigpay_close = null;
        target.comfigpay_bubtn = null;
        target.comfigpay_price = null;
        target.comfigpay_date = null;
        target.comfigpay_jg = null;
        target.comfigpay_ordername = null;
        target.comfigpay_xkb = null;
        target.comfigpay_type_wxin = null;
        target.comfigpay_type_zfb = null;
        target.comfigpay_edtext = null;
        target.comfigpay_customer = null;

        // The cached views are used because the activity fields were nulled above, and
        // main_top_back never had an activity field at all.
        viewMainTopAdvisory.setOnClickListener(null);
        viewMainTopAdvisory = null;
        viewComfigpayBubtn.setOnClickListener(null);
        viewComfigpayBubtn = null;
        viewComfigpayXkb.setOnClickListener(null);
        viewComfigpayXkb = null;
        viewComfigpayTypeWxin.setOnClickListener(null);
        viewComfigpayTypeWxin = null;
        viewComfigpayTypeZfb.setOnClickListener(null);
        viewComfigpayTypeZfb = null;
        viewComfigpayCustomer.setOnClickListener(null);
        viewComfigpayCustomer = null;
        viewMainTopBack.setOnClickListener(null);
        viewMainTopBack = null;
    }
}
