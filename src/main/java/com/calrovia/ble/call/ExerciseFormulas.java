/*
 * Computes body metrics and per-activity calorie estimates from weight, height in metres, age, sex
 * and an integer pace value. Each activity method first passes isValidInput, which reuses the same
 * height check as bodyMassIndex. It then derives BMI and a pace factor and feeds them into
 * sex-specific linear formulas. The average flag selects or adjusts coefficients, and each result
 * is clamped to a fixed band. Sprint and cycling then scale by weight over 100, and rejected input
 * yields 0 rather than an exception.
 */
package com.calrovia.ble.call;

public class ExerciseFormulas {
	
	/**
	 * Height is in metres: weight 70 and height 1.75 give 70 / 3.0625 ≈ 22.86, and heights outside
	 * 1.0 to 2.2 return 0.
	 */
	public static double bodyMassIndex(double weight, double height) {
		if (!isValidHeight(height, weight))
			return 0;
		
		return weight / (height * height);
	}
	
	public static double bodyFatPercent(boolean isMale, double weight, double heartRate, double age) {
		double rate = 0;
		if (weight == 0 || heartRate == 0 || age == 0) {
			return rate;
		}
		
		double heartRateFactor = heartRate - 10;
		if (isMale) {
			rate = 0.758 * weight - (weight * 105.877) / heartRateFactor + age * 0.15 - 9.486;
		} else {
			rate = 0.533 * weight - (weight * 50.833) / heartRateFactor + age * 0.05 - 6.819;
		}
		return rate;
	}
	
	public static double fatFreeRatio(boolean isMale, double weight, double bodyFatPercent, double bodyWaterPercent, double boneMass) {
		if (weight == 0 || bodyFatPercent == 0  || bodyWaterPercent == 0 || boneMass == 0)
			return 0;

		// Subtracts fat and water as percentages of weight, then bone mass, and expresses the
		// remainder as a percent of weight: 70, 20, 50 and 3 give (70 - 14 - 35 - 3) / 70 * 100 ≈
		// 25.7.
		return (weight - ((bodyFatPercent * weight) / 100.0f) - ((bodyWaterPercent * weight) / 100.0f) - boneMass) / weight * 100.0f;
	}
	
	public static double basalMetabolicRate(double weight, double height, boolean isMale, double age, double fatPercent) {
		if (weight == 0 || height == 0  || age == 0 || fatPercent == 0)
			return 0;

		// Height is multiplied by 100 to work in centimetres; a 30-year-old male of 70 and 1.75 m
		// gives 1029 + 875 - 202.8 = 1701.2.
		return isMale ? (((13.75 * weight) + 66.5) + (5.0 * height * 100)) - (6.76 * age) : (((9.56 * weight) + 655.1) + (1.85 * height * 100)) - (4.68 * age);
	}

	public static double walkingCalories(double weight, double height, boolean isMale, boolean average, double age, int hundredMicronwayPerStep) {
		if (isValidInput(height, weight, age, hundredMicronwayPerStep, isMale)) {
			double BMI = bodyMassIndex(weight, height);
			double step = paceFactor(hundredMicronwayPerStep);
			double calorie = 0;
			if (isMale) {
				calorie = (-1.162) * BMI  + (-0.00813) * step + (0.07594) * age + 87.51;
			} else {
				calorie = (-1.148) * BMI  + (-0.00573) * step + (0.06448) * age + 77.721;
			}
			// The average adjustment adds 3 plus a pace-based term and runs before the clamp, so
			// it cannot push the result outside 43 to 73.
			if (average) {
				calorie += 3;
				calorie += (step + 10) * 1.35 / 1500;
			}
			
			if (calorie < 43) {
				calorie = 43;
			} else if (calorie > 73) {
				calorie = 73;
			}
			return calorie;
		}
		return 0;
	}
	
	/**
	 * Accepts height 1.0 to 2.2 m and pace 200 to 1200, with age 10 to 85 for males but 15 to 85
	 * for females; every check must pass.
	 */
	private static boolean isValidInput(double height, double weight, double age, int pace, boolean isMale) {
		//身高
		boolean isValid = isValidHeight(height, weight);
		//age
		if (true == isMale) {
			isValid &= (age >= 10 && age <= 85);
		} else {
			isValid  &= (age >= 15 && age <= 85);
		}
		//步频
		isValid &= (pace >= 200 && pace <= 1200);
		return isValid;
	}
	
	public final static double paceFactor(int pace) {
		// Paces below 410 map to a floor of 3, which equals the formula's own value at 410; a pace
		// of 500 gives (500 - 400) * 0.3 = 30.
		return pace >= 410 ? ((pace- 400) * 0.3) : 3;
	}
	
	public static double runningCalories(double weight, double height, boolean isMale, boolean average, double age, int pace) {
		if (isValidInput(height, weight, age, pace, isMale)) {
			double BMI = bodyMassIndex(weight, height);
			double step = paceFactor(pace);
			double calorie = 0;
			if (isMale) {
				calorie = (1.479 + 0.00044 * step) * BMI + (0.1) * age - 21.764;
			} else {
				calorie = (1.506 + 0.0003908 * step) * BMI + (0.1) * age - 12.834;
			}
			
			if (average) {
				calorie -= 4;
				calorie -= step /500.0;
			}
			
			if (calorie < 5) {
				calorie = 5;
			} else if (calorie > 60) {
				calorie = 60;
			}

			return calorie;
		}
		return 0;
	}
	
	public static double sprintCalories(double weight, double height, boolean isMale, boolean average, double age, int pace) {
		if (isValidInput(height, weight, age, pace, isMale)) {
			double BMI = bodyMassIndex(weight, height);
			double step = paceFactor(pace);
			double calorie = 0;
			if (average) {
				calorie = isMale?(-0.0856 * BMI - 0.000525 * step - 0.0403 * age + 8.091) : 
					(-0.0965 * BMI - 0.000402 * step - 0.0389 *age + 8.309);
			} else {
				calorie = isMale ? (-0.0855 * BMI - 0.000592 * step - 0.0389 * age + 7.829) : 
					(-0.0973 * BMI - 0.000484 * step - 0.036 *age + 7.98);
			}
			
			if (calorie < 0.5f) {
				calorie = 0.5f;
			} else if (calorie > 10) {
				calorie = 10;
			}
			// The clamped value is treated as per 100 units of weight, so 5 at weight 70 returns
			// 3.5.
			return calorie * weight /100;
		}
		return 0;
	}
	
	public static double cyclingCalories(double weight, double height, boolean isMale, boolean average, double age, int pace) {
		if (isValidInput(height, weight, age, pace, isMale)) {
			double BMI = bodyMassIndex(weight, height);
			double step = paceFactor(pace);
			double calorie = 0;
			if (average) {
				calorie = isMale ? (-0.819 * BMI - 0.00486 * step - 0.382 * age + 77.389) : 
					(-0.685 * BMI - 0.00283 * step - 0.274 *age + 59.225);
				
			} else {
				calorie = isMale ? (-0.811 * BMI - 0.00565 * step - 0.367 * age + 74.627) : 
					(-0.694 * BMI - 0.00344 * step - 0.255 *age + 57f);
				
			}
			
			if (calorie < 25) {
				calorie = 25;
			} else if (calorie > 75) {
				calorie = 75;
			}
			// Applies the same scaling as sprint after clamping to 25 to 75; a value of 40 at
			// weight 60 returns 24.
			return calorie * weight /100;
		}
		return 0;
	}

	private static boolean isValidHeight(double height, double weight) {
		double cm = height * 100;
		boolean isValid = true;
		isValid &= cm >= 100 && cm <= 220;
		return isValid;
	}
}
