package com.solnovan;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.glide.slider.library.SliderLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Form that adds an aquarium ("flag" 0, from ListaAquarios) or edits the aquarium whose id
 * arrives under "flag" (from DadosAquario). The fields and the photo slider are built and picked
 * with the AddCoisasAquario machinery: textViewArray slots 0 name, 1 volume, 2 price, 3 purchase
 * date, 4 notes; the water type comes from the spinner; the photos are the paths in arrayImagens.
 */
public class AddAquario extends AddCoisasAquario {
    // 0 quando se adiciona um aquario, senão o id do aquario a editar
    int idAquarioEditar = 0;
    // posição 0 água doce, 1 água salgada
    Spinner spinnerAgua;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_aquario, container, false);
        container1 = container;
        layoutScroll = view.findViewById(R.id.layoutScroll);
        slider = view.findViewById(R.id.slider);
        spinnerAgua = view.findViewById(R.id.spinnerTipoAgua);
        FloatingActionButton fab = view.findViewById(R.id.floatingActionButton);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        baseDados = new BaseDados(getActivity());
        slider.setPresetTransformer(SliderLayout.Transformer.Default);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // alertdialog de carregamento que onActivityResult e reloadImages mostram e escondem
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(new alertDialog().infoDados(getActivity(), getString(R.string.a_carregar_dados)));
        alertDialog1 = dialogBuilder.create();

        idAquarioEditar = getArguments().getInt("flag");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,
                new String[]{getString(R.string.agua_doce), getString(R.string.agua_salgada)});
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAgua.setAdapter(dataAdapter);

        // As read by DadosIndividuaisAquarioNovBD: 0 name, 1 volume, 2 water, 3 notes, 4 price,
        // 5 purchase date. A new aquarium starts empty, in fresh water and with today's date.
        String[] dados = {"", "", "Doce", "", "", ""};
        if (idAquarioEditar != 0) {
            dados = baseDados.DadosIndividuaisAquarioNovBD(idAquarioEditar);
            Collections.addAll(arrayImagens, baseDados.SaberImagem(idAquarioEditar));
        }
        spinnerAgua.setSelection("Salgada".equals(dados[2]) ? 1 : 0);
        // Unit "1" is litres, any other gallons, as DadosAquario shows the volume.
        String[] unidade = baseDados.getUnidadeMedidaSeleciondo();
        String litragem = (unidade != null && unidade.length > 0 && !unidade[0].equals("1")) ? getString(R.string.string_galoes) : getString(R.string.litragem);
        inflateLayout(dados[0], getString(R.string.nome), getString(R.string.nome), false, 0, false, false, true);
        inflateLayout(dados[1], litragem, litragem, false, 1, true, false, true);
        inflateLayout(dados[4], getString(R.string.preco_total), getString(R.string.preco_total), false, 2, true, false, true);
        // A stored date that is null stays empty instead of taking today's date.
        inflateLayout(String.valueOf(dados[5]), getString(R.string.data_compra), getString(R.string.data_compra), true, 3, false, false, true);
        inflateLayout(dados[3], getString(R.string.notas_adicionais), getString(R.string.notas_adicionais), false, 4, false, false, false);
        // põe as imagens guardadas e, no fim, a imagem para adicionar outra
        reloadImages();
        layoutScroll.addView(new addEspacoFab().addEspcao(getActivity(), widthPixels));

        fab.setOnClickListener(v -> {
            ((MainActivity) getActivity()).Vibrar();
            guardarAquario();
        });
        return view;
    }

    /**
     * Saves the form. A name is required, and so is storage access, since photos are copied to
     * AquaInfo/Images. A new aquarium takes the highest Id; an edited one gets its photo rows
     * written again, and the copies that were dropped from the slider are deleted. Then the list
     * opens again, with the edited aquarium on top of it.
     */
    public void guardarAquario() {
        ((MainActivity) getActivity()).closeTeclado();
        String nome = textViewArray[0].getText().toString();
        if (nome.trim().equals("")) {
            Toast.makeText(getActivity(), getString(R.string.introduza_nome), Toast.LENGTH_LONG).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !new DefenirPermissoes().checkPermissionActivatedStorage(getActivity(), 0)) {
            Toast.makeText(getActivity(), getString(R.string.sem_permissoes), Toast.LENGTH_SHORT).show();
            return;
        }
        String litros = textViewArray[1].getText().toString();
        String agua = spinnerAgua.getSelectedItemPosition() == 1 ? "Salgada" : "Doce";
        String data = textViewArray[3].getText().toString();
        String notas = textViewArray[4].getText().toString();
        double custo = 0;
        try {
            custo = Double.parseDouble(textViewArray[2].getText().toString());
        } catch (Exception ignored) {
        }
        int id = idAquarioEditar;
        if (id == 0) {
            baseDados.adicionarAquarioNovo(nome, litros, agua, notas, 0, custo, data);
            id = Integer.parseInt(baseDados.SaberIDNovo()[0]);
        } else {
            baseDados.UpdateAquarioNovo(nome, litros, agua, id, notas, custo, data);
            for (String imagem : baseDados.SaberImagem(id)) {
                if (imagem.contains("AquaInfo/Images") && !arrayImagens.contains(imagem)) {
                    new File(imagem).delete();
                }
            }
            baseDados.apagarImagensAquario(id);
        }
        for (String imagem : arrayImagens) {
            String caminho = imagem.contains("AquaInfo/Images") ? imagem : copiarImagem(imagem);
            if (caminho != null) {
                baseDados.adicionarImagem1(caminho, id);
            }
        }
        Toast.makeText(getActivity(), R.string.Guardado, Toast.LENGTH_SHORT).show();

        // retira da pilha tudo menos a primeira entrada e abre a lista de novo
        FragmentManager fm = getFragmentManager();
        for (int i = 2; i <= fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frame_container, new ListaAquarios(), "Aquarios");
        ft.addToBackStack("Aquarios");
        ft.commit();
        if (idAquarioEditar != 0) {
            DadosAquario dadosAquario = new DadosAquario();
            Bundle bundle = new Bundle();
            bundle.putInt("IdAquario", id);
            dadosAquario.setArguments(bundle);
            FragmentTransaction ft1 = fm.beginTransaction();
            ft1.add(R.id.frame_container, dadosAquario, "dados_aquarios");
            ft1.addToBackStack("dados_aquarios");
            ft1.commit();
        }
    }

    /**
     * Copies a picked image into AquaInfo/Images as a JPEG at half size and quality 50, like
     * AddCoisasAquario.saveImagens, and returns the copy's path, or null when it can't be read or
     * written.
     */
    public String copiarImagem(String caminhoOriginal) {
        try {
            File pasta = new File(Environment.getExternalStorageDirectory(), "AquaInfo/Images");
            pasta.mkdirs();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap imagem = BitmapFactory.decodeFile(caminhoOriginal, options);
            File copia = File.createTempFile("aquario", ".jpg", pasta);
            boolean gravada = false;
            OutputStream os = new FileOutputStream(copia);
            try {
                imagem.compress(Bitmap.CompressFormat.JPEG, 50, os);
                gravada = true;
            } finally {
                os.close();
                if (!gravada) {
                    copia.delete();
                }
            }
            return copia.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
