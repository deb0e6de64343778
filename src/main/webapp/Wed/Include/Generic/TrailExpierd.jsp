<%@ page contentType="text/html;charset=UTF-8" %><html>
<head><title>Trial ended</title></head>
<body>
<p>The 30-day trial has ended.</p>
</body>
</html>
