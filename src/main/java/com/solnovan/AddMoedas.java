/*
 * Seeds the currency store with a fixed table of currency names and symbols. addMoedas opens a
 * BaseDados for the given context and builds one flat list in which every name is immediately
 * followed by its symbol. It then walks that list two items at a time. For each pair it asks
 * existeMoeda about the name alone and calls adicionarMoeda with the name and symbol only when
 * that check returns false. Calling addMoedas again repeats the same checks against whatever the
 * store holds by then.
 */
package com.solnovan;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AddMoedas {

    /**
     * Replaced with a new BaseDados on every addMoedas call and read by nothing else in this
     * class, so between calls it only holds the instance from the last run.
     */
    BaseDados baseDados;

    /**
     * Needs a Context that BaseDados can be built from. It returns nothing and reports no count,
     * so a caller learns what was stored only by reading the store afterwards.
     */
    public void addMoedas(Context context) {
        baseDados = new BaseDados(context);
        // A flat list rather than a map: an item's position decides its role, with even indices
        // holding names and odd indices holding symbols. Inserting or deleting a single item
        // anywhere shifts every later pair by one. From that point on, names would then be passed
        // as symbols and symbols as names, and the existence check would run on symbols.
        List<String> listItems = new ArrayList<>();
        // The first pair. Each add call below must stay in name-then-symbol order for the
        // stride-two loop to read it correctly.
        listItems.add("Russian ruble");
        listItems.add("₽");
        listItems.add("Afghan afghani");
        listItems.add("؋");
        listItems.add("British pound");
        listItems.add("£");
        listItems.add("Algerian dinar");
        listItems.add("د.ج");
        listItems.add("Eastern Caribbean dollar");
        // The same symbol is given to many different names in this table, so symbols cannot tell
        // currencies apart. Only the name reaches existeMoeda.
        listItems.add("$");
        listItems.add("Artsakh dram");
        listItems.add("դր.");
        listItems.add("Bahraini dinar");
        listItems.add(".د.ب");
        listItems.add("Indian rupee");
        listItems.add("₹");
        listItems.add("Singapore dollar");
        listItems.add("$");
        listItems.add("West African CFA franc");
        listItems.add("Fr");
        listItems.add("Central African CFA franc");
        listItems.add("Fr");
        listItems.add("Canadian dollar");
        listItems.add("$");
        listItems.add("Cayman Islands dollar");
        listItems.add("$");
        listItems.add("Chilean peso");
        listItems.add("$");
        listItems.add("Chinese yuan");
        listItems.add("¥");
        listItems.add("Colombian peso");
        listItems.add("$");
        listItems.add("Comorian franc");
        listItems.add("Fr");
        listItems.add("Congolese franc");
        listItems.add("Fr");
        // Repeats a name already listed above, with the same symbol. Because the loop checks
        // existence by name, this pair reaches adicionarMoeda only if existeMoeda still returns
        // false for the name when the loop gets here.
        listItems.add("Central African CFA franc");
        listItems.add("Fr");
        listItems.add("Cook Islands dollar");
        listItems.add("$");
        listItems.add("New Zealand dollar");
        listItems.add("$");
        listItems.add("Costa Rican colón");
        listItems.add("₡");
        listItems.add("West African CFA franc");
        listItems.add("Fr");
        listItems.add("Croatian kuna");
        listItems.add("kn");
        listItems.add("Cuban peso");
        listItems.add("$");
        listItems.add("Cuban convertible peso");
        listItems.add("$");
        listItems.add("Netherlands Antillean guilder");
        listItems.add("ƒ");
        listItems.add("Czech koruna");
        listItems.add("Kč");
        listItems.add("Danish krone");
        listItems.add("kr");
        listItems.add("Djiboutian franc");
        listItems.add("Fr");
        // One of four entries with this name, all with the same symbol. Identical copies pass
        // identical arguments, so whichever copy gets added stores the same name and symbol.
        listItems.add("Eastern Caribbean dollar");
        listItems.add("$");
        listItems.add("Dominican peso");
        listItems.add("RD$");
        listItems.add("Egyptian pound");
        listItems.add("£");
        listItems.add("Eritrean nakfa");
        listItems.add("Nfk");
        listItems.add("Swazi lilangeni");
        listItems.add("L");
        listItems.add("South African rand");
        listItems.add("R");
        listItems.add("Ethiopian birr");
        listItems.add("Br");
        listItems.add("Falkland Islands pound");
        listItems.add("£");
        listItems.add("Danish krone");
        listItems.add("kr");
        listItems.add("Faroese króna");
        listItems.add("kr");
        listItems.add("Fijian dollar");
        listItems.add("$");
        listItems.add("CFP franc");
        listItems.add("₣");
        listItems.add("Gambian dalasi");
        listItems.add("D");
        listItems.add("Georgian lari");
        listItems.add("₾");
        listItems.add("Ghanaian cedi");
        listItems.add("₵");
        listItems.add("Gibraltar pound");
        listItems.add("£");
        listItems.add("Guatemalan quetzal");
        listItems.add("Q");
        listItems.add("Guernsey pound");
        listItems.add("£");
        listItems.add("Guinean franc");
        listItems.add("Fr");
        listItems.add("Guyanese dollar");
        listItems.add("$");
        listItems.add("Haitian gourde");
        listItems.add("G");
        listItems.add("Honduran lempira");
        listItems.add("L");
        listItems.add("Hong Kong dollar");
        listItems.add("$");
        listItems.add("Hungarian forint");
        listItems.add("Ft");
        listItems.add("Icelandic króna");
        listItems.add("kr");
        // Same name and symbol as an earlier entry, so it depends on the same by-name check as the
        // other repeated names.
        listItems.add("Indian rupee");
        listItems.add("₹");
        listItems.add("Indonesian rupiah");
        listItems.add("Rp");
        listItems.add("Iranian rial");
        listItems.add("﷼");
        listItems.add("Iraqi dinar");
        listItems.add("ع.د");
        listItems.add("Manx pound");
        listItems.add("£");
        listItems.add("Israeli new shekel");
        listItems.add("₪");
        listItems.add("Jamaican dollar");
        listItems.add("$");
        listItems.add("Japanese yen");
        listItems.add("円");
        listItems.add("Jersey pound");
        listItems.add("£");
        listItems.add("Jordanian dinar");
        listItems.add("د.ا");
        listItems.add("Kazakhstani tenge");
        listItems.add("₸");
        listItems.add("Kenyan shilling");
        listItems.add("Sh");
        listItems.add("Kiribati dollar");
        listItems.add("$");
        listItems.add("Australian dollar");
        listItems.add("$");
        listItems.add("North Korean won");
        listItems.add("₩");
        listItems.add("South Korean won");
        listItems.add("₩");
        listItems.add("Kuwaiti dinar");
        listItems.add("د.ك");
        listItems.add("Kyrgyzstani som");
        listItems.add("с");
        listItems.add("Lao kip");
        listItems.add("₭");
        listItems.add("Lebanese pound");
        listItems.add("ل.ل");
        listItems.add("Lesotho loti");
        listItems.add("L");
        listItems.add("South African rand");
        listItems.add("R");
        listItems.add("Liberian dollar");
        listItems.add("$");
        listItems.add("Libyan dinar");
        listItems.add("ل.د");
        listItems.add("Swiss franc");
        listItems.add("Fr.");
        listItems.add("Macanese pataca");
        listItems.add("MOP$");
        listItems.add("Hong Kong dollar");
        listItems.add("$");
        listItems.add("Malagasy ariary");
        listItems.add("Ar");
        listItems.add("Malawian kwacha");
        listItems.add("MK");
        listItems.add("Malaysian ringgit");
        listItems.add("RM");
        listItems.add("Maldivian rufiyaa");
        listItems.add(".ރ");
        listItems.add("Mauritanian ouguiya");
        listItems.add("UM");
        listItems.add("Mauritian rupee");
        listItems.add("₨");
        listItems.add("Mexican peso");
        listItems.add("$");
        listItems.add("Moldovan leu");
        listItems.add("L");
        listItems.add("Mongolian tögrög");
        listItems.add("₮");
        listItems.add("Eastern Caribbean dollar");
        listItems.add("$");
        listItems.add("Moroccan dirham");
        listItems.add("د.م.");
        listItems.add("Mozambican metical");
        listItems.add("MT");
        listItems.add("Burmese kyat");
        listItems.add("Ks");
        listItems.add("Namibian dollar");
        listItems.add("$");
        listItems.add("South African rand");
        listItems.add("R");
        listItems.add("Australian dollar");
        listItems.add("$");
        listItems.add("Nepalese rupee");
        listItems.add("रू");
        listItems.add("CFP franc");
        listItems.add("₣");
        listItems.add("New Zealand dollar");
        listItems.add("$");
        listItems.add("Nicaraguan córdoba");
        listItems.add("C$");
        listItems.add("Nigerian naira");
        listItems.add("₦");
        // New Zealand dollar is listed four times with one symbol. Any copy that finds the name
        // unknown stores exactly what an earlier copy would have stored.
        listItems.add("New Zealand dollar");
        listItems.add("$");
        listItems.add("Niue dollar");
        listItems.add("$");
        listItems.add("Macedonian denar");
        listItems.add("ден");
        listItems.add("Turkish lira");
        listItems.add("₺");
        listItems.add("Norwegian krone");
        listItems.add("kr");
        listItems.add("Omani rial");
        listItems.add("ر.ع.");
        listItems.add("Pakistani rupee");
        listItems.add("₨");
        listItems.add("Israeli new shekel");
        listItems.add("₪");
        listItems.add("Jordanian dinar");
        listItems.add("د.ا");
        listItems.add("Panamanian balboa");
        listItems.add("B/.");
        listItems.add("Papua New Guinean kina");
        listItems.add("K");
        listItems.add("Paraguayan guaraní");
        listItems.add("₲");
        listItems.add("Peruvian sol");
        listItems.add("S/.");
        listItems.add("Philippine peso");
        listItems.add("₱");
        listItems.add("New Zealand dollar");
        listItems.add("$");
        listItems.add("Pitcairn Islands dollar");
        listItems.add("$");
        listItems.add("Polish złoty");
        listItems.add("zł");
        listItems.add("Qatari riyal");
        listItems.add("ر.ق");
        listItems.add("Romanian leu");
        listItems.add("lei");
        // Russian ruble also appears at the top of the table and once more further down, each time
        // with the same symbol.
        listItems.add("Russian ruble");
        listItems.add("₽");
        listItems.add("Rwandan franc");
        listItems.add("Fr");
        // A second entry for this name. The symbol matches the first entry, so no choice between
        // symbols depends on which copy is processed first.
        listItems.add("Algerian dinar");
        listItems.add("د.ج");
        listItems.add("Mauritanian ouguiya");
        listItems.add("UM");
        listItems.add("Sahrawi peseta");
        listItems.add("₧");
        listItems.add("Saint Helena pound");
        listItems.add("£");
        listItems.add("Eastern Caribbean dollar");
        listItems.add("$");
        listItems.add("Samoan tālā");
        listItems.add("T");
        listItems.add("São Tomé and Príncipe dobra");
        listItems.add("Db");
        listItems.add("Saudi riyal");
        listItems.add("﷼");
        listItems.add("Serbian dinar");
        listItems.add("дин.");
        listItems.add("Seychellois rupee");
        listItems.add("₨");
        listItems.add("Sierra Leonean leone");
        listItems.add("Le");
        listItems.add("Singapore dollar");
        listItems.add("$");
        listItems.add("Brunei dollar");
        listItems.add("$");
        listItems.add("Netherlands Antillean guilder");
        listItems.add("ƒ");
        listItems.add("Solomon Islands dollar");
        listItems.add("$");
        listItems.add("Somali shilling");
        listItems.add("Sh");
        listItems.add("Somaliland shilling");
        listItems.add("Sl");
        // The fourth pair for this name in the table. Since all four carry the same symbol, the
        // outcome for this name depends only on whether existeMoeda already reports it.
        listItems.add("South African rand");
        listItems.add("R");
        listItems.add("Russian ruble");
        listItems.add("₽");
        listItems.add("South Sudanese pound");
        listItems.add("£");
        listItems.add("Sri Lankan rupee");
        listItems.add("Rs");
        listItems.add("Sudanese pound");
        listItems.add("ج.س.");
        listItems.add("Surinamese dollar");
        listItems.add("$");
        listItems.add("Swedish krona");
        listItems.add("kr");
        listItems.add("Syrian pound");
        listItems.add("£");
        listItems.add("New Taiwan dollar");
        listItems.add("$");
        listItems.add("Tajikistani somoni");
        listItems.add("ЅМ");
        listItems.add("Tanzanian shilling");
        listItems.add("Sh");
        listItems.add("Thai baht");
        listItems.add("฿");
        listItems.add("Tongan paʻanga");
        listItems.add("T$");
        listItems.add("Transnistrian ruble");
        listItems.add("р.");
        listItems.add("Trinidad and Tobago dollar");
        listItems.add("$");
        listItems.add("Tunisian dinar");
        listItems.add("د.ت");
        listItems.add("Turkish lira");
        listItems.add("₺");
        listItems.add("Turkmenistan manat");
        listItems.add("m");
        listItems.add("Tuvaluan dollar");
        listItems.add("$");
        // The third Australian dollar entry. Like the other repeats, it costs one more existeMoeda
        // call per run even when nothing is added.
        listItems.add("Australian dollar");
        listItems.add("$");
        listItems.add("Ugandan shilling");
        listItems.add("Sh");
        listItems.add("Ukrainian hryvnia");
        listItems.add("₴");
        listItems.add("United Arab Emirates dirham");
        listItems.add("د.إ");
        listItems.add("Uruguayan peso");
        listItems.add("$");
        listItems.add("Uzbekistani soʻm");
        listItems.add("so'm");
        listItems.add("Vanuatu vatu");
        listItems.add("Vt");
        listItems.add("Venezuelan bolívar soberano");
        listItems.add("Bs.S.");
        listItems.add("Vietnamese đồng");
        listItems.add("₫");
        // The third CFP franc entry. It keeps the same symbol as the two earlier ones, which is
        // what keeps the stored pair independent of order.
        listItems.add("CFP franc");
        listItems.add("₣");
        listItems.add("Yemeni rial");
        listItems.add("ر.ي");
        listItems.add("Zambian kwacha");
        // The last pair, so the list ends on a symbol. That gives 344 items, an even count, and
        // the loop consumes them as 172 pairs.
        listItems.add("ZK");

        // Items come in pairs: currency name followed by its symbol
        for (int i = 0; i < listItems.size() - 1; i = i + 2) {
            // The bound size() - 1 keeps i + 1 inside the list. With 344 items the last i is 342
            // and its symbol sits at 343. An odd count such as 345 would also stop at 342 and
            // leave the final lone item unread.
            if (!baseDados.existeMoeda(listItems.get(i)))
                baseDados.adicionarMoeda(listItems.get(i), listItems.get(i + 1));
        }
    }
}
