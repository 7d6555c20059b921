/*
 * Shows an aquarium photo from the file path given in the "Path" argument. The file's header is
 * read first, only to learn the image size. Picasso then scales the image to a fixed width with
 * its aspect ratio kept.
 */
package com.solnovan;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImagemAquario extends Fragment {
	int widthPixels = 0;
	DisplayMetrics metrics = new DisplayMetrics();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_imagem_aquario,
				container, false);

		ImageView imagem = (ImageView) rootView.findViewById(R.id.ImagemAquarios);

		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Metrics follow the current orientation, so landscape uses heightPixels to keep the
		// portrait width as the target.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			widthPixels = metrics.widthPixels;
		else
			widthPixels = metrics.heightPixels;



		Bundle b = new Bundle();

		b = this.getArguments();
		String ImagePath = b.getString("Path");


		try {

			// read only the image size, without decoding the bitmap
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream boundsStream = new FileInputStream(ImagePath);
			BitmapFactory.decodeStream(boundsStream, null, options);
			try {
				boundsStream.close();
			} catch (IOException ignored) {
			}
			// The target height keeps the aspect ratio: for a 2000x1500 image and a width of 1080,
			// the height is 1500*(1080/2000) = 810, and centerCrop fills exactly that box.
			int imageHeight = options.outHeight;
			int imageWidth = options.outWidth;
			if (imageHeight != 0)
			Picasso.get()
					.load(new File(ImagePath))
					.resize(widthPixels, (int) (imageHeight * ((float) widthPixels / (float) imageWidth)))
					.centerCrop()
					.into(imagem);


		} catch (FileNotFoundException e) {
		}


		return rootView;
	}

	public void onDestroy() {
		super.onDestroy();
	}

}
