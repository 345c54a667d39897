/*
 * Covers the HelpActivity with a progress dialog while the WebView loads a page and removes it
 * when loading ends. The progressDialog field is shared, so onPageFinished dismisses the dialog
 * that the most recent onPageStarted opened.
 */
package com.telnero.kanzulimaan;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NotesWebViewClient extends WebViewClient {
	ProgressDialog progressDialog;
	final HelpActivity activity;
	NotesWebViewClient(HelpActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		progressDialog.dismiss();
		super.onPageFinished(view, url);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A redirect starts the page again before it finishes; only the newest dialog stays.
		if (progressDialog != null) progressDialog.dismiss();
		// ProgressDialog.show both creates and displays the dialog; passing a null title leaves
		// just the message.
		progressDialog = ProgressDialog.show(activity, null, "loading, please wait...");
		super.onPageStarted(view, url, favicon);
	}

}
