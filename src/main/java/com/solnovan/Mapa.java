/*
 * Shows a map of stores and lets the user act on the one whose marker was last tapped.
 * onCreateView shows a loading dialog, warns when the GPS provider is off, starts the MapView and
 * requests the map. onMapReady then loads the store JSON, and func adds one marker per valid store
 * and dismisses the loading dialog. onMarkerClick copies the tapped store's id, phone, email,
 * position and name into fields. The four floating buttons read those fields to send an email,
 * open the dialer, ask for a route or open the store's categories, and the MapView only works
 * while the fragment forwards its lifecycle calls to it.
 */
package com.solnovan;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mapa extends Fragment implements GoogleMap.OnMarkerClickListener,OnMapReadyCallback {
	MapView mMapView;
	JSONArray jsonarray;
  AlertDialog.Builder builder1;
  AlertDialog alertDialog;
  RelativeLayout layoutGeral;
  BaseDados baseDados;
  int widthPixels=0;
  DisplayMetrics metrics = new DisplayMetrics();
  /**
   * Source of the store list, read from the "local" argument; only "listaLojas" makes the map load
   * stores.
   */
  String local="";
  /**
   * Selection written by onMarkerClick; an empty idLojaSelecionada means no store is selected, and
   * a tap on the bare map resets it.
   */
  String idLojaSelecionada="",nomeLoja="",email="",telefone="";
  private GoogleMap myGoogleMap;
  /**
   * Lets only the first location fix move the camera.
   */
  boolean positionSet = false;
  /**
   * Position of the last tapped marker; it stays null until a marker is tapped, which the route
   * and categories buttons check.
   */
  LatLng latLng;
 	/**
 	 * Flat list with three entries per store: id, then phone, then email. For stores 7 and 9 it
 	 * holds 7, T7, E7, 9, T9, E9, so onMarkerClick finds id 9 at index 3 and reads the phone at 4
 	 * and the email at 5.
 	 */
 	List<String> arrayLojas =new ArrayList<String>();
 	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.activity_mapa, container,false);
		mMapView = (MapView) view.findViewById(R.id.mapView1);
    layoutGeral=(RelativeLayout)view.findViewById(R.id.layoutGeral);
    FloatingActionButton btnRota = (FloatingActionButton) view.findViewById(R.id.floatingActionButton1);
    FloatingActionButton btnCategorias = (FloatingActionButton) view.findViewById(R.id.floatingActionButton2);
    FloatingActionButton btnTelefone = (FloatingActionButton) view.findViewById(R.id.telefone);
    FloatingActionButton btnEmail = (FloatingActionButton) view.findViewById(R.id.email);
    
    // Keeps the screen on while this activity window is showing.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    
    //GET TAMANHO ECRA
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    widthPixels = metrics.widthPixels;
    
    baseDados=new BaseDados(getActivity());
    //MOSTRAR MENSAGEM DE INCIO
    alertDialog alertDialog1=new alertDialog();
    builder1=new AlertDialog.Builder(getActivity());
    // The loading dialog stays up until func dismisses it or onMapReady hides it when location
    // permissions are missing.
    builder1.setView(alertDialog1.infoDados(getActivity(), getString(R.string.a_obter_lojas)));
    
    builder1.setCancelable(true);
    
    // Needs arguments that hold a "local" string; with no arguments set, getArguments() returns
    // null and this line throws.
    local=getArguments().getString("local");
   
    if(local.equals("listaLojas")){
    	jsonarray=ListaLojas.getJsonLojas();
    }
    
    alertDialog = builder1.create();
    
    alertDialog.show();

    // GPS() is false when the GPS provider is off or the location service can't be reached. In the
    // dialog, OK opens the system location settings and Cancel only closes it.
    if (!GPS()) {
      alertDialog alertDialog2=new alertDialog();
      final AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
      builder2.setCancelable(false);
      builder2.setView(alertDialog2.alertDialog(getActivity(),getString(R.string.necessita_ligacao_gps)));
      builder2.setCancelable(false);
      builder2.setCancelable(false).setPositiveButton(getString(R.string.ok),
              (dialog1, id) -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))).setNegativeButton(getString(R.string.cancelar2), (dialog12, id) -> dialog12.cancel());
      final AlertDialog alert = builder2.create();
      alert.show();
    }

    // The MapView must receive onCreate before getMapAsync. The map arrives later in onMapReady,
    // so markers can only be added from there.
    mMapView.onCreate(savedInstanceState);
    GoogleMapOptions options = new GoogleMapOptions();
    options.mapType(GoogleMap.MAP_TYPE_TERRAIN).compassEnabled(true).rotateGesturesEnabled(true).tiltGesturesEnabled(true);
    mMapView.onResume();// needed to get the map to display immediately
    mMapView.getMapAsync(this);

    
    try {
        // A failure to initialize the Maps library is only logged; the map request above goes
        // ahead anyway.
        MapsInitializer.initialize(getActivity().getApplicationContext());
    } catch (Exception e) {
        e.printStackTrace();
    }
    
    //CLIQUE UI
    btnRota.setOnClickListener(clickListener);
    btnCategorias.setOnClickListener(clickListener);
    btnTelefone.setOnClickListener(clickListener);
    btnEmail.setOnClickListener(clickListener);
    
		return view;
	}
	
	/**
	 * One listener serves all four buttons and switches on the view id; each branch checks the
	 * current selection before it acts.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		Fragment fragment;
    FragmentTransaction transaction;
    Bundle bundle;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
        	case R.id.email:
        		((MainActivity)getActivity()).Vibrar();
        		// The empty-email check runs before the selection check. A bare-map tap clears
        		// only the id, so after deselecting, a store that had an email gives the
        		// select-a-point message.
        		if(email.equals("")){
    			  	Toast.makeText(getActivity(), getString(R.string.sem_email), Toast.LENGTH_SHORT).show();
        		}
        		else{
		          if(idLojaSelecionada==""){
		        	  Toast.makeText(getActivity(), getString(R.string.selecione_ponto), Toast.LENGTH_SHORT).show();
		          }
		          else{
		            Intent email = new Intent(android.content.Intent.ACTION_SEND);
		            // The message/rfc822 type limits the chooser to apps that handle email; the
		            // subject and body are left blank.
		            email.setType("message/rfc822");
		            email.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] {Mapa.this.email});
		            email.putExtra(android.content.Intent.EXTRA_SUBJECT,"");
		            email.putExtra(android.content.Intent.EXTRA_TEXT,"");
		            try{
		                startActivity(Intent.createChooser(email, "Send mail..."));
		            }
		            catch(android.content.ActivityNotFoundException ex){
		              // Shown when no installed app can take the send intent.
		              Toast.makeText(getActivity(), R.string.sem_gestor_emails, Toast.LENGTH_SHORT).show();	
		            }
		           }
        		}
		        break;
			    case R.id.telefone:
			    	((MainActivity)getActivity()).Vibrar();
		    		if(telefone.equals("")){
		    			Toast.makeText(getActivity(), getString(R.string.sem_telefone), Toast.LENGTH_SHORT).show();
		    		}
		    		else{
        	  if(idLojaSelecionada==""){
		    			Toast.makeText(getActivity(), getString(R.string.selecione_ponto), Toast.LENGTH_SHORT).show();
		    		}
		    		else{
		    		  Uri number = Uri.parse("tel:"+telefone);
		    		  // ACTION_DIAL only fills the number into the dialer, so no call permission
		    		  // is needed.
		    		  Intent call = new Intent(Intent.ACTION_DIAL, number);	
		    		  startActivity(call);
              }
		    		}
		    	break;
          case R.id.floatingActionButton1:
              ((MainActivity)getActivity()).Vibrar();
              if(latLng==null || idLojaSelecionada.equals("")){
                  Toast.makeText(getActivity(), getString(R.string.selecione_ponto), Toast.LENGTH_SHORT).show();
              }
              else{
	        	  Intent intent = new Intent();
	        	  intent.setAction(Intent.ACTION_VIEW);
	        	  // Builds a maps destination query from the tapped marker's "latitude,longitude",
	        	  // for example daddr=38.7,-9.1.
	        	  intent.setData(Uri.parse("https://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude));
	        	  
	        	  startActivity(intent);
              }
            break;
	        case R.id.floatingActionButton2:
              if(latLng==null || idLojaSelecionada.equals("")){
                Toast.makeText(getActivity(), "Selecione um ponto", Toast.LENGTH_SHORT).show();
			    	}
              else{
                  ((MainActivity)getActivity()).Vibrar();
                  // Adds the categories fragment over the map with the selected store's name, id,
                  // coordinates as strings, contact data and an empty category id. The back stack
                  // entry lets Back return to the map.
                  fragment = new ListaCategoriasLojas();
                  transaction = getFragmentManager().beginTransaction();
                  transaction.add(R.id.frame_container, fragment, "categoriasLojas");
                  bundle = new Bundle();
                  bundle.putString("nomeLoja", nomeLoja);
                  bundle.putString("idLoja", idLojaSelecionada);
                  bundle.putString("latitude",latLng.latitude+"");
                  bundle.putString("longitude", latLng.longitude+"");
                  bundle.putString("idCategoria","");
                  bundle.putString("email", email);
                  bundle.putString("telefone", telefone);
                  fragment.setArguments(bundle);
                  transaction.addToBackStack("categoriasLojas");
                  transaction.commit();
              }
            	break;
        }
    }
	};



  /**
   * Adds a marker for each store object in the array, then dismisses the loading dialog. It runs
   * on the UI thread because the map's marker calls must run there. An object without Nome,
   * Telefone or EmailContacto raises a JSONException and is skipped. A non-numeric ID or
   * coordinate is swallowed by the inner catch, so one bad entry doesn't stop the rest.
   */
  public void func(JSONArray myJsonArray){

    getActivity().runOnUiThread(() -> {
        for (int i = 0; i < myJsonArray.length(); i++) {
            double latitude, longitude;
            try {
                JSONObject order = (JSONObject) myJsonArray.get(i);
                //OBTER OS DADOS DA LOJA
                String nome = order.getString("Nome");
                String telefone = order.getString("Telefone");
                String email = order.getString("EmailContacto");
                try {
                    //VALIDAR ID
                    int id = Integer.parseInt(order.getString("ID"));
                    arrayLojas.add(id + "");
                    arrayLojas.add(telefone);
                    arrayLojas.add(email);
                    // CRIAR LAT E LNG
                    latitude = Double.parseDouble(order.getString("Latitude"));
                    longitude = Double.parseDouble(order.getString("Longitude"));
                    //ADICIONAR OS PINOS NO MAPA
                    Marker marker = myGoogleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                            .title(getString(R.string.nome) + ": " + nome));
                    // The integer tag is the only link from a marker back to its entries in
                    // arrayLojas.
                    marker.setTag(id);
                } catch (Exception e) {

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //RETIRAR O ALERTA
        try {
            Thread.sleep(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // dismiss() releases the window; the permission branch in onMapReady may still call hide on
        // it safely.
        alertDialog.dismiss();
    });
  }




  @Override
  public void onMapReady(GoogleMap googleMap) {
      // Kept in a field because func and the listeners below use the map later.
      myGoogleMap = googleMap;

      //CASO SEJA SELECIONADO NA LISTA  ***LISTA****
      if (local.equals("listaLojas")) {
          // Reads the list again here, since this is the first point at which markers can be
          // placed.
          jsonarray = ListaLojas.getJsonLojas();
          func(jsonarray);

      }

      //Verificar Permissoes
      if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
              != PackageManager.PERMISSION_GRANTED
              && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
              != PackageManager.PERMISSION_GRANTED) {

          // Reached only when both fine and coarse location are denied; without either, the
          // my-location layer can't be enabled.
          Toast.makeText(getActivity(), getString(R.string.sem_permissoes_localizacao), Toast.LENGTH_LONG).show();
          alertDialog.hide();
          // Returning here skips the location layer, so the marker click listener is set here too
          // and taps still select a store.
          myGoogleMap.setOnMarkerClickListener(this);
          return;
      }

      // setMyLocationEnabled needs a location permission, and the check above guarantees one; any
      // other failure is only logged.
      try {
          myGoogleMap.getUiSettings().setMapToolbarEnabled(false);
          myGoogleMap.setMyLocationEnabled(true);
          myGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
          myGoogleMap.setOnMarkerClickListener(this);
      } catch (Exception e) {
          e.printStackTrace();
      }

      // A tap on empty map clears the selection, so the route and categories buttons ask for a
      // point again.
      myGoogleMap.setOnMapClickListener(latLng -> idLojaSelecionada = "");

      // The first fix centres the camera on the user and zooms to level 15; positionSet then stops
      // later fixes from moving the view.
      myGoogleMap.setOnMyLocationChangeListener(location -> {
          if (!positionSet) {
              CameraUpdate cameraPosicao = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
              CameraUpdate cameraZoom = CameraUpdateFactory.zoomTo(15);
              myGoogleMap.moveCamera(cameraPosicao);
              myGoogleMap.animateCamera(cameraZoom);
              positionSet = true;
          }

      });
  }

    //CLIQUE EM CIMA DO PONTO
  //OBTER OS DADOS DO PINO
  @Override
  public boolean onMarkerClick(final Marker pino) {
      // Returning true below suppresses the map's default marker handling, so the info window is
      // opened here.
      pino.showInfoWindow();
      int indice=-1;

      try {
          // indexOf compares the tag's string with every entry in the flat list, and the id is
          // read back from the match. A null tag throws, which is ignored, and indice stays -1.
          indice = arrayLojas.indexOf(pino.getTag().toString());
          idLojaSelecionada = arrayLojas.get(indice);
      } catch (java.lang.NullPointerException ex) {
      }

      try {
          // The phone and email sit in the two slots after the id; an index error is swallowed and
          // the previous value stays.
          telefone = arrayLojas.get(indice + 1);
      } catch (Exception ex) {
      }

      try {
          email = arrayLojas.get(indice + 2);
      } catch (Exception ex) {
      }
      latLng = pino.getPosition();
      // The title is "<label>: <name>". Removing the label and its separator leaves the store
      // name.
      nomeLoja=pino.getTitle().replace(getString(R.string.nome) + ": ", "");
      return true;
  }

  /**
   * The MapView must have resume forwarded to it before it draws.
   */
  @Override
	public void onResume() {
	    super.onResume();
	    mMapView.onResume();
	}
	  
	/**
	 * Pause is forwarded so the MapView stops its work while the fragment is hidden.
	 */
	@Override
	public void onPause() {
	    super.onPause();
	    mMapView.onPause();
	}

	/**
	 * Returns whether the GPS provider is enabled; a null activity or location service throws a
	 * NullPointerException, which becomes false.
	 */
	private boolean GPS() {
	    try
	    	{
	    		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
	    		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    	}
	    	catch(NullPointerException e)
	    	{
	    		return false;
	    	}
	} 
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Forwards destroy to the MapView so it releases the map.
	    mMapView.onDestroy();
	    System.gc();
	}
	
}
