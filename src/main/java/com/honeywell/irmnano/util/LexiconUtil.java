package com.honeywell.irmnano.util;

import javax.baja.util.Lexicon;

/**
 * The texts of the honIrmConfig module.
 */
public final class LexiconUtil
{
    /**
     * Loaded once when the class initialises, and shared by every caller.
     */
    private static final Lexicon LEXICON = Lexicon.make(LexiconUtil.class);

    private LexiconUtil() { }

    public static Lexicon getLexicon() { return LEXICON; }
}
