/*
 * Shows three bundled HTML pages, About, Notes and Help, as tabs of one screen. onCreate sets up
 * each WebView with JavaScript, built-in zoom and its own WebViewClient, loads its page from the
 * app assets, and then adds one tab per view, using the view's id as the tab content.
 */
package com.telnero.kanzulimaan;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class HelpActivity extends Activity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView; Android rejects requests
		// made after the content is set.
		this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_help);
		WebView aboutWebView = findViewById(R.id.webView1);
		WebView notesWebView = findViewById(R.id.webView2); 
		WebView helpWebView = findViewById(R.id.webView3);
		aboutWebView.getSettings().setJavaScriptEnabled(true);
		helpWebView.getSettings().setJavaScriptEnabled(true);
		notesWebView.getSettings().setJavaScriptEnabled(true);
		aboutWebView.getSettings().setBuiltInZoomControls(true);
		helpWebView.getSettings().setBuiltInZoomControls(true);
		notesWebView.getSettings().setBuiltInZoomControls(true);
		aboutWebView.setWebViewClient(new AboutWebViewClient(this));
		notesWebView.setWebViewClient(new NotesWebViewClient(this));
		helpWebView.setWebViewClient(new HelpWebViewClient(this));
		aboutWebView.loadUrl("file:///android_asset/About.html");
		helpWebView.loadUrl("file:///android_asset/Help.html");
		notesWebView.loadUrl("file:///android_asset/Kanzuliman.html");
		TabHost tabHost = findViewById(android.R.id.tabhost);
		// A TabHost found by id, rather than hosted by a TabActivity, needs setup() before any tab
		// is added.
		tabHost.setup();
		// Tags only identify tabs in code; the user sees the indicator labels About, Notes and
		// Help, in that order.
		TabSpec aboutTabSpec = tabHost.newTabSpec("calculator");
		aboutTabSpec.setContent(R.id.webView1);
		aboutTabSpec.setIndicator("About");
		tabHost.addTab(aboutTabSpec);
		TabSpec notesTabSpec = tabHost.newTabSpec("home");
		notesTabSpec.setContent(R.id.webView2);
		notesTabSpec.setIndicator("Notes");
		tabHost.addTab(notesTabSpec);
		TabSpec helpTabSpec = tabHost.newTabSpec("faq");
		helpTabSpec.setContent(R.id.webView3);
		helpTabSpec.setIndicator("Help");
		tabHost.addTab(helpTabSpec);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.help, menu);
		return true;
	}
}
