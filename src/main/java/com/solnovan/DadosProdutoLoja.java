/*
 * Shows one shop product fetched from a web service and offers route, call, email and online-shop
 * actions for its store. onCreateView reads the store data from the arguments, wires the four
 * floating buttons, opens a non-cancelable progress dialog and starts GetText. GetText requests
 * the product by id on a background thread, getJsonObject reads the body into a JSONArray, and
 * func switches to the UI thread to load the image, add the labelled rows and close the dialog.
 * linkProduto stays empty until func runs, so the online-shop button reports that no shop is
 * available until the data has arrived.
 */
package com.solnovan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DadosProdutoLoja extends Fragment {

    LinearLayout layoutScroll;
    int widthPixels=0;
    DisplayMetrics metrics = new DisplayMetrics();
    ViewGroup containerView;
    /**
     * Product id sent as the id query parameter; it comes from the "idProduto" argument.
     */
    String idProduto="";
    /**
     * Progress dialog shown while data loads; the success path and each failure path cancel it.
     */
    AlertDialog myAlertDialog;
    TextView textViewHeader;
    /**
     * Store fields taken from the arguments; in the button handlers the text "null" counts as
     * missing, the same as an empty string.
     */
    String nomeLoja="";
    String longitude="";
    String latitude="";
    String telefone="";
    /**
     * Set from the product's link_produto field in func; empty until then.
     */
    String linkProduto="";
    String email="";
    /**
     * Base address that the product's image file name is appended to.
     */
    String linkImagem="https://shopdata.example/";
    /**
     * Full image address built in func; LongOperation loads from it too.
     */
    String linkImagem2="";
    ImageView Imagem;
    /**
     * Filled only by LongOperation.
     */
    Bitmap bitmapImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_dados_produtos_loja, container, false);
        containerView=container;
        layoutScroll = (LinearLayout)  rootView.findViewById(R.id.layoutScroll);
        Imagem=(ImageView) rootView.findViewById(R.id.imagemProduto);
        textViewHeader=(TextView) rootView.findViewById(R.id.textViewHeader);
        FloatingActionButton rota = (FloatingActionButton) rootView.findViewById(R.id.rota);
        FloatingActionButton botaoTelefone = (FloatingActionButton) rootView.findViewById(R.id.telefone);
        FloatingActionButton botaoEmail = (FloatingActionButton) rootView.findViewById(R.id.email);
        FloatingActionButton lojaOnline= (FloatingActionButton) rootView.findViewById(R.id.lojaOnline);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels=metrics.widthPixels;
        // The arguments must hold all six strings. nomeLoja is trimmed and shown in the header at
        // once, and func later replaces it with the product name.
        Bundle bundle=getArguments();
        idProduto=bundle.getString("idProduto");
        nomeLoja=bundle.getString("nomeLoja");
        longitude=bundle.getString("longitude");
        latitude=bundle.getString("latitude");
        telefone=bundle.getString("telefone");
        email=bundle.getString("email");
        textViewHeader.setText(nomeLoja.trim());
        // Opens SiteLoja with the product link and the store name when a link is known; an empty
        // link or "null" gives a toast instead.
        lojaOnline.setOnClickListener(v -> {
            ((MainActivity)getActivity()).Vibrar();
            if(linkProduto.equals("")||linkProduto.equals("null")){
                Toast.makeText(getActivity(),getString(R.string.loja_indisponivel),Toast.LENGTH_SHORT).show();
            }else{
                Fragment SiteLoja = new SiteLoja();

                FragmentManager fragManager = getFragmentManager();
                final FragmentTransaction fT = fragManager.beginTransaction();
                fT.add(R.id.frame_container, SiteLoja, "SiteLoja");
                Bundle bundle1 = new Bundle();
                bundle1.putString("link", linkProduto);
                bundle1.putString("Nome", nomeLoja);
                SiteLoja.setArguments(bundle1);
                fT.addToBackStack("SiteLoja");
                fT.commit();
            }
        });
        botaoTelefone.setOnClickListener(v -> {
            ((MainActivity)getActivity()).Vibrar();
            if(telefone.equals("")||telefone.equals("null")){
                Toast.makeText(getActivity(),getString(R.string.sem_telefone),Toast.LENGTH_SHORT).show();
            }else{
                // The number is handed to the dialer with a tel: scheme; ACTION_DIAL only fills in
                // the number and leaves placing the call to the user.
                String telefone1="tel:"+telefone;
                Uri uri = Uri.parse(telefone1);
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
            }
        });
        botaoEmail.setOnClickListener(v -> {
            ((MainActivity)getActivity()).Vibrar();
            if(email.equals("")||email.equals("null")){
               Toast.makeText(getActivity(),getString(R.string.sem_email),Toast.LENGTH_SHORT).show();
            }else{
                // Asks, through a chooser, for apps that handle the message/rfc822 type, with the
                // store address as recipient and an empty subject and body; if no activity is
                // found the exception is caught and a toast is shown.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL,new String[] { email });
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), R.string.sem_gestor_emails, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The order of the checks matters: an empty latitude opens a dialog offering to install
        // Google Maps from the store, a latitude of "0" shows a no-location toast, and any other
        // missing part does nothing. Only then are both coordinates put into a maps URL as the
        // destination.
        rota.setOnClickListener(v -> {
            ((MainActivity)getActivity()).Vibrar();
            if(latitude.equals("")){
                alertDialog myAlertDialog1=new alertDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setView(myAlertDialog1.alertDialog(getActivity(),getString(R.string.necessita_google_maps)));
                builder.setNeutralButton( getString(R.string.cancelar2), (dialog, which) -> dialog.cancel());
                builder.setPositiveButton(Html.fromHtml("<b>"+getString(R.string.instalar)+"<b>"), (dialog, which) -> {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                    startActivity(i);
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }else if(latitude.equals("0")){
                Toast.makeText(getActivity(),getString(R.string.sem_localizacao_loja),Toast.LENGTH_SHORT).show();
            }else if(longitude.equals("0")||longitude.equals("")||longitude.equals("null")||latitude.equals("null")){
                // no usable coordinates: nothing to open
            }else {
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://maps.google.com/maps?daddr=" + latitude + "," + longitude));
                startActivity(intent);
            }
        });
        // The progress dialog is created and shown before GetText starts, so func and the failure
        // paths find myAlertDialog already set.
        alertDialog myAlertDialog1=new alertDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(myAlertDialog1.infoDados(getActivity(),getString(R.string.a_receber_dados)));
        builder.setCancelable(false);
        myAlertDialog = builder.create();
        myAlertDialog.show();
        new GetText().execute();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Raw AsyncTask: doInBackground returns true after a successful read, null for a non-success
     * status and false after an exception; the class overrides no result callback.
     */
    class GetText extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object ... params)
        {
            HttpURLConnection urlConnection = null;
            try
            {
                // The product id is appended to the query string; the request is sent as a POST
                // with no body written.
                URL url = new URL("https://shopdata.example/getLojas.php?action=get_produto&id="+idProduto);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
                urlConnection.connect();
                int responceCode=urlConnection.getResponseCode();
                // Status codes from 200 to 399 count as success; any other code shows a
                // could-not-get-product toast and closes the dialog.
                if(responceCode>=HttpURLConnection.HTTP_OK && responceCode<=399) {
                    InputStream in= urlConnection.getInputStream();
                    getJsonObject(in);
                    in.close();
                    if (urlConnection != null)
                        urlConnection.disconnect();
                    return true;
                }else {
                    try {
                        // getActivity() is null once the fragment is detached; the surrounding
                        // catch swallows that, so a late reply does not crash the background
                        // thread.
                        getActivity().runOnUiThread(() -> {
                            Toast.makeText(getActivity(), getString(R.string.impossivel_obter_dados_produto), Toast.LENGTH_LONG).show();
                            myAlertDialog.cancel();
                        });
                    } catch (Exception ignored) { }
                    return null;
                }
            }  catch (Exception e) {
                try {
                    getActivity().runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getString(R.string.verifique_ligacao_internet), Toast.LENGTH_LONG).show();
                        myAlertDialog.cancel();
                    });
                } catch (Exception ignored) { }
            }finally
            {
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return false;
        }
    }
    /**
     * Reads the whole body line by line into one string, dropping the line breaks, and parses it
     * as a JSON array. A read error or bad JSON shows a connection-error toast and closes the
     * dialog.
     */
    private void getJsonObject(InputStream inputStream) {
        JSONArray jArray;
        try{
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder responseStrBuilder = new StringBuilder();
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);
            jArray = new JSONArray(responseStrBuilder.toString());
            func(jArray);
        }catch (IOException|JSONException e){
            e.printStackTrace();
            getActivity().runOnUiThread(() -> {
                Toast.makeText(getActivity(),getString(R.string.erro_ligacao),Toast.LENGTH_LONG).show();
                myAlertDialog.cancel();
            });
        }
    }
    /**
     * Posts its work to the UI thread because it touches views. Only the first array element is
     * used. An empty array or a missing key throws JSONException, which stops further rows from
     * being added, but the dialog is still cancelled after the catch.
     */
    public void func(final JSONArray myJsonArray){
        getActivity().runOnUiThread(()-> {
            try {
                JSONObject jsonObject = (JSONObject) myJsonArray.get(0);
                String nomeImagem= jsonObject.getString("imagem");
                // An empty image name leaves the image view as the layout set it. Otherwise
                // Picasso loads the base address plus the name, resized to the screen width with a
                // height of 0 so that the aspect ratio is kept.
                if(!nomeImagem.equals("")){
                    try {
                        linkImagem2 =linkImagem+nomeImagem;
                        Picasso.get()
                                .load(linkImagem2)
                                .centerCrop()
                                .placeholder(R.drawable.loading2)
                                .resize(widthPixels, 0)
                                .into(Imagem);
                    } catch (Exception ignored) { }
                }
                textViewHeader.setText(jsonObject.getString("nome"));
                inflateLayout(jsonObject.getString("nome"),"",getString(R.string.nome_do_produto),true);
                inflateLayout(jsonObject.getString("referencia"),"",getString(R.string.referencia),true);
                // The stock row appears only when the field is neither empty nor the text "null".
                String stock=jsonObject.getString("stock");
                if(!stock.equals("")&&!stock.isEmpty()&&!stock.equals("null"))
                    inflateLayout(jsonObject.getString("stock"),"",getString(R.string.quantidade_stock),true);


                linkProduto=jsonObject.getString("link_produto");
                // A discount value shows the normal price struck through next to it, e.g.
                // preco_normal 20 and preco_desconto 15 give a crossed-out 20 beside 15. Without a
                // discount, a normal price other than empty or "0" is shown alone; otherwise the
                // price-on-request text is shown.
                if(!jsonObject.getString("preco_desconto").equals("")&&!jsonObject.getString("preco_desconto").equals("null")) {
                    inflateLayout(jsonObject.getString("preco_normal"), jsonObject.getString("preco_desconto"), getString(R.string.preco), true);
                }else{
                    if(!jsonObject.getString("preco_normal").equals("")&&!jsonObject.getString("preco_normal").equals("0")) {
                        inflateLayout(jsonObject.getString("preco_normal"), "", getString(R.string.preco), true);
                    }else{
                        inflateLayout(getString(R.string.preco_sob_consulta), "", getString(R.string.preco), true);
                    }
                }
                // The description closes the list, so no separator follows it; a screen-width
                // spacer is appended after it.
                inflateLayout(jsonObject.getString("descricao"),"",getString(R.string.descricao),false);
                addEspacoFab addEspcao = new addEspacoFab();
                View myEspaco=addEspcao.addEspcao(getActivity(),widthPixels);
                layoutScroll.addView(myEspaco);
            } catch (JSONException e){
                e.printStackTrace();
            }
            // Reached whether or not the JSON parsed, so the progress dialog closes once a body
            // has been read.
            myAlertDialog.cancel();
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    /**
     * Adds one labelled row: nome is the value, nome1 an optional second value, tipo the label,
     * and linha adds a trailing separator. A null, empty or "null" value shows as "-", and any
     * other value is trimmed.
     */
    public void inflateLayout(String nome, String nome1,String tipo,boolean linha){
        LayoutInflater myLayout = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listaLayout = myLayout.inflate(R.layout.activity_item_dados, containerView, false);
        TextView texto=(TextView)listaLayout.findViewById(R.id.textViewNome2);
        TextView tipo1=(TextView)listaLayout.findViewById(R.id.textViewNome);
        FrameLayout myFrame = (FrameLayout) listaLayout.findViewById(R.id.layoutGeralItem);
        // a second value is the discounted price: strike through the normal one
        if(!nome1.equals("")) {
            TextView texto1 = (TextView) listaLayout.findViewById(R.id.textViewNome1);
            texto.setPaintFlags(texto.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            texto1.setText(nome1);
        }
        layoutScroll.addView(myFrame);
        if(nome==null||nome.equals("")||nome.equals("null")) {
            texto.setText("-");
        }else {
            texto.setText(nome.trim());
        }
        tipo1.setText(tipo);
        if(linha==true){
            LayoutInflater myLayout1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View listaLayout1 = myLayout1.inflate(R.layout.linha_separacao, containerView, false);
            layoutScroll.addView(listaLayout1);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Fetches images synchronously on a background thread and works out a height that keeps the
     * aspect ratio at screen width before handing the load to Picasso.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                bitmapImage = Picasso.get().load(linkImagem2).placeholder(R.raw.nimage).get();
                Bitmap image =  Picasso.get()
                        .load("http://")
                        .get();

                int width = image.getWidth();
                int height = image.getHeight();
                // Scales the height by the ratio of screen width to image width, e.g. a 500 by 400
                // image on a 1080-pixel-wide screen gives 400 × 1080 / 500 = 864.
                int toHeight = (int) (height * ((float) widthPixels / width));
                Picasso.get()
                        .load(linkImagem2)
                        .centerCrop()
                        .placeholder(R.drawable.loading2)
                        .resize(widthPixels, toHeight)
                        .into(Imagem);
            } catch (Exception ignored) { }
            return "";
        }
    }

}
