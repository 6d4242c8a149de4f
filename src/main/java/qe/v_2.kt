package qe

/** The shrinker's name for [okhttp3.OkHttpClient], which HomeFireTVFragment's Fire TV handlers name on 14 lines. */
typealias v_2 = okhttp3.OkHttpClient
