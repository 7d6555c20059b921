package com.solnovan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Sheet of one alga, opened from the algae list with its key as the "Id" argument. It uses the
 * disease sheet's screen and rows: a header image, then name, description, causes and treatment.
 */
public class DadosAlgas extends DadosDoencas {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_dados_doencas, container, false);
        containerPai = container;
        Imagem = contentView.findViewById(R.id.frameLayoutImagemDoencas);
        layoutScroll = contentView.findViewById(R.id.layoutScroll);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        widthPixels = metrics.widthPixels;
        Id = getArguments().getString("Id");
        BaseDados bd = new BaseDados(getActivity());
        // 0 name, 1 description, 2 causes, 3 treatment, 6 image name; English when the current
        // language has no entry.
        String[] dados = bd.dadosIndividuaisAlgasDoencas(Id, Locale.getDefault().toString());
        if (dados == null || dados.length == 0)
            dados = bd.dadosIndividuaisAlgasDoencas(Id, "en");
        if (dados != null && dados.length > 0) {
            byte[] imagem = bd.getImagem2(Integer.parseInt(Id));
            if (imagem != null) {
                carregarImagemBaseDados(imagem);
            } else {
                carregarImagemInternaApp(dados[6], "raw");
            }
            TextView textViewName = contentView.findViewById(R.id.textViewHeaderNome);
            textViewName.setText(dados[0].trim());
            inflateLayout(dados[0], getString(R.string.nome), true);
            inflateLayout(dados[1], getString(R.string.descricao), true);
            inflateLayout(dados[2], getString(R.string.causas), true);
            inflateLayout(dados[3], getString(R.string.tratamnto), false);
        }
        return contentView;
    }
}
