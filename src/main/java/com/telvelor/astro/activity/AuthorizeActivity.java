/*
 * Loads the url extra in a WebView and turns the founderdoudou: callback into an ACTION_VIEW
 * intent instead of loading it.
 */
package com.telvelor.astro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a Weibo service's authorize page (the "url" extra). The service's redirect to the
 * founderdoudou: callback goes to the app as an ACTION_VIEW intent, which the manifest routes to
 * the share screen that asked.
 */
public class AuthorizeActivity extends Activity {
	/**
	 * Holds the last created instance and is never cleared here; SplashActivity finishes it after
	 * a share attempt.
	 */
	public static AuthorizeActivity webInstance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.authorize);
		webInstance = this;
		WebView web = (WebView) findViewById(R.id.web);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("founderdoudou:")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					// True keeps the WebView from loading the callback itself; false lets every
					// other URL load in place.
					return true;
				}
				return false;
			}
		});
		web.loadUrl(getIntent().getStringExtra("url"));
	}
}
