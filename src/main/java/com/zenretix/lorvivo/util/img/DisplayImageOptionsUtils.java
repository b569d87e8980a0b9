package com.zenretix.lorvivo.util.img;

import com.zenretix.lorvivo.R;

import e.i.a.c.c_2;
import e.i.a.c.j.d_2;

/**
 * The four methods differ only in the drawable resource passed; each call starts a new builder
 * rather than reusing one.
 */
public class DisplayImageOptionsUtils {

    public c_2 options() {
        return new c_2.b_2()
                .w(true)
                .z(true)
                .O(R.drawable.app_bg)
                .H(d_2.EXACTLY)
                .u();
    }

    public c_2 optionsAvatar() {
        return new c_2.b_2()
                .w(true)
                .z(true)
                .O(R.drawable.rank_toubg)
                .H(d_2.EXACTLY)
                .u();
    }
    public c_2 optionsAvatarNew () {
        return new c_2.b_2()
                .w(true)
                .z(true)
                .O(R.mipmap.icon_ranking_header_pic)
                .H(d_2.EXACTLY)
                .u();
    }

    public c_2 optionsLogo() {
        return new c_2.b_2()
                .w(true)
                .z(true)
                .O(R.drawable.home_default)
                .H(d_2.EXACTLY)
                .u();
    }

}
