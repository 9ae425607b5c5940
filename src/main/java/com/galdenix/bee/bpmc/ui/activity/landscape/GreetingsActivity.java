/*
 * Onboarding slideshow built on the WelcomeActivity base class. configuration() describes four
 * pages, each with an image, a title, a description and the primary background colour, using one
 * bold font for titles and headers. The user can neither skip the pages nor swipe them away, and
 * the screen fades out when it closes.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.fragment.WelcomeFragment;
import com.galdenix.bee.bpmc.ui.fragment.WelcomeScreen1;
import com.galdenix.bee.bpmc.ui.fragment.WelcomeScreen2;
import com.galdenix.bee.bpmc.ui.fragment.WelcomeScreen3;
import com.galdenix.bee.bpmc.ui.fragment.WelcomeScreen4;
import com.galdenix.bee.bpmc.ui.fragment.WelcomeScreen5;
import com.stephentuso.welcome.BasicPage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;

public class GreetingsActivity extends WelcomeActivity {

    WelcomeFragment welcomeFragment;
    WelcomeScreen1 welcomeScreen1;
    WelcomeScreen2 welcomeScreen2;
    WelcomeScreen3 welcomeScreen3;
    WelcomeScreen4 welcomeScreen4;
    WelcomeScreen5 welcomeScreen5;

    /**
     * The base class calls this to get the pages and behaviour; no other method here takes part in
     * building the screen.
     */
    @Override
    protected WelcomeConfiguration configuration() {
        // The order of the page() calls is the order in which the slides are shown. canSkip(false)
        // and swipeToDismiss(false) together leave paging through to the end as the way out, and
        // the fade_out animation plays as the screen leaves.
        return new WelcomeConfiguration.Builder(this)
                .defaultTitleTypefacePath("Montserrat-Bold.ttf")
                .defaultHeaderTypefacePath("Montserrat-Bold.ttf")
                .page(new BasicPage(R.drawable.icon_wc1,
                        "Halo, Beepos Mobile",
                        "Merubah bisnis yang biasa menjadi Luar Biasa, Profesional dan Modern")
                        .background(R.color.primary)
                ).page(new BasicPage(R.drawable.icon_wc2,
                        "Auto Sync dengan Cloud",
                        "Nikmati kemudahannya dengan login ke aplikasi melalui email dan data secara otomatis ter-sinkron")
                        .background(R.color.primary)
                ).page(new BasicPage(R.drawable.icon_wc3,
                        "Jualan Jadi Mudah",
                        "Input transaksi mudah dan menyenangkan, tinggal sentuh gambar produk yang dijual, pilih jumlah pembayaran dan nota penjualan langsung tercetak")
                        .background(R.color.primary)
                ).page(new BasicPage(R.drawable.icon_wc4,
                        "Bisnis Lebih Menguntungkan",
                        "Lipat gandakan keuntungan dengan cara memonitor dan mengendalikan bisnis dalam satu aplikasi")
                        .background(R.color.primary)
                )
                .canSkip(false)
                .swipeToDismiss(false)
                .exitAnimation(android.R.anim.fade_out)
                .build();
    }

}
