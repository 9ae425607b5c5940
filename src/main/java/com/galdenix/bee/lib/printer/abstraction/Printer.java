package com.galdenix.bee.lib.printer.abstraction;

/**
 * Interface rootnya untuk all types of printer.
 */
public interface Printer {

    /**
     * memicu proses printer untuk print.
     * karena akan panjang proses pembuatan sintax-sintax printer, maka harap buat method ini
     * aman untuk di run ulang (rerun method tanpa side effect)
     */
    void print();

    /**
     * memicu untuk melakukan preparation penggabungan data data untuk di print, jadi sebelum
     * diprint di kirim ke buffer printer bisa ditampilkan seperti apa ? dengan  cara text akan
     * mungkin bisa.
     */
    void preparePrint();
}
