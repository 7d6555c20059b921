/*
 * Shows a web page inside the app under a title header, with a loading bar. The address and title
 * come from the "link" and "Nome" fragment arguments. The WebView loads the address and keeps
 * followed links inside itself. A WebChromeClient moves the progress bar and hides it when a page
 * reaches 100. A shadow strip from SombraHeader, sized from the screen width, is placed under the
 * header.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SiteLoja extends Fragment{

    int widthPixels = 0, widthPixelsImagem = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    SombraHeader sombraHeader = new SombraHeader();
    BaseDados baseDados;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_site_loja, container, false);

        TextView textViewHeader = (TextView) view.findViewById(R.id.textViewHeader);

        final WebView webview = (WebView) view.findViewById(R.id.webView);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar4);


        progressBar.setProgress(0);
        // SRC_IN tints the bar's drawable with this color while keeping its shape.
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#BA4E04"), PorterDuff.Mode.SRC_IN);

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            widthPixelsImagem = metrics.widthPixels;
        }else{
            widthPixelsImagem = metrics.heightPixels;
        }

        widthPixels = metrics.widthPixels;

        baseDados = new BaseDados(getActivity());

        LinearLayout layoutSombra = (LinearLayout) view.findViewById(R.id.layoutSombra);

        // Sombra sizes the strip from the width alone; at 1080 px the strip is 16 px tall with a 5
        // px bottom margin.
        LinearLayout layoutLinha = sombraHeader.Sombra(getActivity(), widthPixels, 0.03);

        layoutSombra.addView(layoutLinha);

        Bundle args = getArguments();

        // Bundle.getString returns null for a key the caller did not put, so both "link" and
        // "Nome" are expected in the arguments.
        String site = args.getString("link");
        String nome = args.getString("Nome");

        webview.loadUrl(site);
        webview.setWebViewClient(new MyWebViewClient());

        webview.getSettings().setJavaScriptEnabled(true);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when expired and goes to the network
        // only when nothing is cached.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        textViewHeader.setText(nome);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // At 100 the bar is hidden; any later progress below 100, such as from a followed
                // link, shows it again.
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                } else {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
            }
        });

        return view;
    }

    /**
     * Loads each followed link in the same WebView and returns true, so the system does not hand
     * the URL to another app.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Returns true only when an active network exists and reports itself connected; a
     * NullPointerException, such as when the fragment has no activity, leaves the result false.
     */
    private boolean isNetworkAvailable() {
        boolean haveConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                haveConnected = true;
            }
        } catch (NullPointerException e) {
        }
        return haveConnected;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();

    }
}
