package com.fentatra.shortcutsforyoutube.cbo;

import java.util.Comparator;

/**
 * Trieda reprezentujúca prispievateľa do prekladu applikácie
 */

public class TranslationContributor implements Comparator<TranslationContributor> {

    String language;
    String name;
    int flag;

    public TranslationContributor() {

    }

    /**
     * Fields are not validated; flag is kept as given.
     */
    public TranslationContributor(String language,String name, int flag) {
        this.language = language;
        this.name = name;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }


    public String getName() {
        return name;
    }

    //metoda vracia jazyk pre ktorý prispel
    public String getLanguage() {
        return language;
    }

    /**
     * Porovná dvoch prispievatelov podla jazyka
     * @param lhs prvý
     * @param rhs druhý
     * @return Je menší, ak je viac vlavo
     */

    @Override
    public int compare(TranslationContributor lhs, TranslationContributor rhs) {
        // Sorts by language only; a null language on either side throws NullPointerException. The
        // instance itself is used only as the comparator.
        return lhs.getLanguage().compareTo(rhs.getLanguage());
    }
}
