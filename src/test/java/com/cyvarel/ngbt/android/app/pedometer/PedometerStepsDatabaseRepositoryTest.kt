/*
 * Tests the repository over an in-memory Room database with the Rx io and main schedulers replaced
 * by trampoline. This makes each insert, delete and read finish on the test thread before the next
 * line runs. The handlers are set before each test; after it they are reset and the database is
 * closed.
 */
package com.cyvarel.ngbt.android.app.pedometer

import androidx.room.Room
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerDatabase
import com.cyvarel.ngbt.android.app.pedometer.database.PedometerSteps
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PedometerStepsDatabaseRepositoryTest {

  /**
   * allowMainThreadQueries lets Room accept queries on the test thread, which is where the
   * trampoline schedulers run every call.
   */
  private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PedometerDatabase::class.java)
      .allowMainThreadQueries()
      .build()

  @Before
  fun runOnThisThread() {
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
  }

  @After
  fun reset() {
    RxJavaPlugins.reset()
    RxAndroidPlugins.reset()
    database.close()
  }

  @Test
  fun `steps of one hour are kept in one row, the latest count winning, and old hours are deleted`() {
    val repository = PedometerStepsDatabaseRepository(database)
    repository.insertOrUpdateSteps(PedometerSteps(10, 0L))
    repository.insertOrUpdateSteps(PedometerSteps(120, 3_600_000L))
    repository.insertOrUpdateSteps(PedometerSteps(250, 3_600_000L))
    repository.insertOrUpdateSteps(PedometerSteps(40, 7_200_000L))
    // Rows with an hour before 3_600_000 are removed: only the 0L row goes, and the row whose hour
    // equals the cutoff stays.
    repository.deleteOldSteps(3_600_000L)

    var rows = emptyList<PedometerSteps>()
    // Reading from Date(0) covers every stored hour; the error callback rethrows, so a failed read
    // fails the test.
    repository.getStepsFromDate(Date(0), { rows = it }, { throw it })

    // The rows are sorted by hour because their order is not part of the check. The 120 count for
    // the same hour has been replaced by 250.
    assertEquals(listOf(250 to 3_600_000L, 40 to 7_200_000L), rows.sortedBy { it.hour }.map { it.stepsCount to it.hour })
  }
}
