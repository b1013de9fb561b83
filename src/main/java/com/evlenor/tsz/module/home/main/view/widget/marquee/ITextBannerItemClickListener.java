/*
 * Callback for a tap on a text banner item, with its text and position.
 */
package com.evlenor.tsz.module.home.main.view.widget.marquee;

public interface ITextBannerItemClickListener {

    public void onItemClick(String str, int position);
}
