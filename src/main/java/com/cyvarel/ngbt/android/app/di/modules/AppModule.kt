/*
 * Supplies application-level objects: the Application and the same object as Context, a
 * cryptography helper chosen by API level, the Room pedometer database and an
 * AccountManager-backed account repository. The last three are @Singleton, so each is built once
 * per AppComponent and shared by all injection points.
 */
package com.cyvarel.ngbt.android.app.di.modules

import android.app.Application
import android.content.Context
import android.os.Build

import androidx.room.Room

import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase
import com.cyvarel.ngbt.android.app.utils.account.AccountManagerRepository
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.cryptography.Cryptography
import com.cyvarel.ngbt.android.app.utils.cryptography.CryptographyPostM
import com.cyvarel.ngbt.android.app.utils.cryptography.CryptographyPreM

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {

    @Provides
    fun getApplication() : Application = application

    @Provides
    fun getContext() : Context = application as Context

    @Provides
    @Singleton
    fun getCryptography(context: Context) : Cryptography {
        // Devices on API 23 (M) or later get CryptographyPostM; older devices get
        // CryptographyPreM.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) CryptographyPostM(context) else CryptographyPreM(context)
    }

    @Provides
    @Singleton
    fun getPedometerDatabase(context: Context) : PedometerDatabase {
        // Room opens the file vhp-db.db and applies MIGRATION1_2 when upgrading from schema 1 to
        // 2. Without a migration for another version jump, Room fails when the database is opened.
        return Room.databaseBuilder(context, PedometerDatabase::class.java, "vhp-db.db")
            .addMigrations(PedometerDatabase.MIGRATION1_2).build()
    }

    @Provides
    @Singleton
    fun getAccountRepository(context: Context) : AccountRepository {
        return AccountManagerRepository(context)
    }
}
