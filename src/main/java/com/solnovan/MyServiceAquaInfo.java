/*
 * Background service that checks saved reminders every 30 seconds and posts a notification with a
 * sound when one is due. onCreate starts a thread that only sleeps and posts func to a Handler
 * made with the service, so func runs on that Handler's thread. func reads today's reminders from
 * BaseDados and resets them once at 03:00. It moves each past date forward by its repeat interval
 * and fires the reminders whose date is today and whose HHmm matches now. onDestroy interrupts the
 * thread and removes any posted callbacks.
 */
package com.solnovan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyServiceAquaInfo extends Service {
  private NotificationManager mNM;
  CharSequence text="Text";
  boolean stopReset=false;
  /**
   * Set when the service is created; it is static so other classes can read it without a reference
   * to the service.
   */
  public static boolean serviceRuning;
  private final Handler handler = new Handler();
  private Thread pollThread;

  @Override
  public void onCreate() {
    mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
    serviceRuning=true;
    // verificar os lembretes a cada 30 segundos
    pollThread = new Thread(() -> {
        // The loop ends when onDestroy interrupts the thread; an interrupt during sleep returns at
        // once.
        while (!Thread.currentThread().isInterrupted()) {
            handler.post(() -> {
                func();
            });
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    });
    pollThread.start();
  }


  
  /**
   * A fixed id, so each new notification replaces the previous one instead of stacking.
   */
  private final int NOTIFICATION =1;
  private void showNotification() {
    // Tapping the notification opens MainActivity.
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), 0);
    Notification notification = new Notification.Builder(this).setSmallIcon(R.raw.logo_novo).setTicker(text).setWhen(System.currentTimeMillis())
      .setContentTitle("AquaInfo").setContentText(text).setContentIntent(contentIntent).build();
    mNM.notify(NOTIFICATION, notification);  
  }

  @Override
  public IBinder onBind(Intent arg0) {
    return null;
  }

  @Override
  public void onStart(Intent intent, int startid) {

  }

  public void func(){
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.UK);
    Date currentTime=Calendar.getInstance().getTime();
    // yyyyMMdd read as an int sorts in date order, because year, month and day run from most to
    // least significant.
    int datadeHoje =Integer.parseInt(sdf.format(currentTime));
    sdf = new SimpleDateFormat("HHmm", Locale.UK);
    currentTime = Calendar.getInstance().getTime();
    // HHmm parses without its leading zero, so 03:00 becomes 300 and 14:05 becomes 1405.
    int hora=Integer.parseInt(sdf.format(currentTime));
    sdf = new SimpleDateFormat("HHmmss", Locale.UK);
    currentTime = Calendar.getInstance().getTime();
    int horaSegundos=Integer.parseInt(sdf.format(currentTime));


    Calendar calendario = null;
    BaseDados dados=new BaseDados(MyServiceAquaInfo.this);

    String[] dados2=dados.SaberDadosLembreteService(datadeHoje);
    //RESETAR LEMBRETES
    if(hora==300){
      // func runs twice a minute, so stopReset allows one reset during 03:00 and is cleared by the
      // first call after that minute.
      if(!stopReset){
        dados.ResetLembrete();
        stopReset=true;
      }
    }else{
      stopReset=false;
    }
    if(dados2!=null){
      // Each reminder takes six slots: text, date, interval amount, unit, HHmm time and id.
      for (int e=0; e<dados2.length; e+=6) {
        String data=dados2[e+1];
        // Adds the interval in its unit (Dias, Semanas or Meses) until the date is no longer
        // before today; a reminder of 2 Semanas moves forward 14 days per pass. The new date is
        // written back so the fire check and the database update below use it.
        while(Integer.parseInt(data)<datadeHoje){
          sdf = new SimpleDateFormat("yyyyMMdd", Locale.UK);
          calendario=Calendar.getInstance();
          try {
            calendario.setTime(sdf.parse(data));
          } catch (ParseException e1) {
            e1.printStackTrace();
          }
          //SE TIVER DIAS
          if(dados2[e+3].equals("Dias")){
            calendario.add(Calendar.DATE,Integer.parseInt(dados2[e+2]));
          }
          else if(dados2[e+3].equals("Semanas")){
            calendario.add(Calendar.WEEK_OF_YEAR,Integer.parseInt(dados2[e+2]));
          }
          else if(dados2[e+3].equals("Meses")){
            calendario.add(Calendar.MONTH,Integer.parseInt(dados2[e+2]));
          }
          data=sdf.format(calendario.getTime());
          dados2[e+1]=data;
        }
        //SE FOR A MESMA HORA
        if(Integer.parseInt(dados2[e+4])==hora){
          //COMPARAR DATAS
          if(Integer.parseInt(data)==datadeHoje){

            // The reminder text becomes the notification's content text and ticker under the
            // AquaInfo title.
            text=dados2[e];
            showNotification();


            // Plays the default notification sound along with the notification.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
            // Updates the fired reminder by its id, then stores its rolled-forward date.
            dados.UpdateLembrete(Integer.parseInt(dados2[e+5]));


            dados.UpdateDataLembrete(dados2[e+1],dados2[e+5]);	
            	
          }
        }

      }
    }

  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_STICKY asks the system to recreate the service after it is killed.
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    if (pollThread != null) {
      pollThread.interrupt();
    }
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
