/*
 * Shows a bundled raw resource image chosen by the name passed in the "ID" argument, and falls
 * back to the "nimage" resource when no resource has that name.
 */
package com.solnovan;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Imagem extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_imagem,
				container, false);

		ImageView imagem = (ImageView) rootView.findViewById(R.id.Imagem);

		Bundle b = new Bundle();

		b = this.getArguments();
		// ID is a resource name, not a file path; getArguments must be non-null.
		String imageFileName = b.getString("ID");
		// getIdentifier returns 0 when no raw resource has this name.
		int res = getActivity().getResources().getIdentifier(imageFileName,
				"raw", getActivity().getPackageName());

		if (res == 0) {//se em caso de não encontrar imagem

			imagem.setImageResource(getActivity().getResources().getIdentifier(
					"nimage", "raw", getActivity().getPackageName()));
		}

		else // caso a imagem exista
			imagem.setImageResource(res);// vawlor da imagem
		return rootView;
	}
	
	public void onDestroy() {
		super.onDestroy();
	}

}
